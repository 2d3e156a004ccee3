/*
 * Hosts the game: onCreate reads the level, loading installs a GL surface view whose touch handler
 * routes input, and onInit attaches the shared cocos2d director and either rebinds gestures to a
 * scene it still runs or builds one with setScene. Touches go to the end-of-game check, then the
 * pinch recognizer, then the gesture detectors, which setGest and addNodeGestListener keep in a
 * list parallel to nodeGestures. The game side posts messages to handler, whose arg1 picks a toast
 * or a pause-and-dialog step, and the dialogs resume the director when closed. onDestroy calls
 * release to tear down the scene and caches.
 */
package com.solmevel.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevel.SolmeVel;
import com.solmevel.R;
import com.solmevel.game.layer.MSworld;
import com.solmevel.game.layer.Panel;
import com.solmevel.game.layer.UserBtnLayer;
import com.solmevel.screen.ScoreCard;
import com.fugu.GestureContainer;
import com.fugu.NodeGesture;
import com.fugu.Sound;
import com.fugu.utils.PinchZoomRecognizer;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class GamePannel extends Activity implements GestureContainer{
	public final static String TAG = "GamePannel";
	/**
	 * These values serve both as Message.arg1 codes that handler checks and as showDialog ids
	 * passed on to onCreateDialog.
	 */
	private final static int EXIT =1;
	public static final int SETSOUND=2;
	public static final int SHOWMSG=3;
	public static final int SHOWINFO=4;
	public static final int REPLAY=5;
	
	private CCGLSurfaceView mGLSurfaceView;
	private static final boolean DEBUG = true;
	private AlertDialog dg;

	public static final String LEVEL="LEVEL";
	public static final int RoleLayer=1;
	public static final int ControlLayer=2;
	public static final int PanelLayer=3;
	/**
	 * Tags given to children in setScene; setGest and the touch handler look layers up by them and
	 * cast, so a change must be made in all three places.
	 */
	public static final int WORLD=6;
	public static final int USERCONTROL=7;
	public static final int PANEL=8;
	public static final int LOADING=9;
	
	private PinchZoomRecognizer pinchReco; 
	private ArrayList<GestureDetector> gests;
	private ArrayList<NodeGesture>nodeGestures;
	private int level=0;
	
	
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage can show dialogs and toasts whichever thread posts.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.arg1==SETSOUND){
				 CCDirector.sharedDirector().pause();
			     showDialog(SETSOUND);
			}else if(msg.arg1==SHOWMSG){
				// msg.obj supplies the text through toString, so a SHOWMSG message must carry a
				// non-null obj.
				Toast.makeText(CCDirector.sharedDirector().getActivity(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}else if(msg.arg1==SHOWINFO){
				CCDirector.sharedDirector().pause();
				// onCreateDialog builds no dialog for SHOWINFO or REPLAY, so the game resumes at once.
			    if(!showDialog(SHOWINFO, null)) CCDirector.sharedDirector().resume();
			}else if(msg.arg1==REPLAY){
				CCDirector.sharedDirector().pause();
			    if(!showDialog(REPLAY, null)) CCDirector.sharedDirector().resume();
			}
			
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// requestWindowFeature has to come before setContentView, which loading calls, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// A missing extra gives level 0; later uses add one, so level 0 builds MSworld.node(1) and
		// reads the score for 1.
		level=getIntent().getIntExtra(LEVEL, 0);
		loading();
	}
	
	public void onInit(){
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);  
		CCDirector.sharedDirector().setActivityHandler(handler);
		// The shared director can still hold a scene from an earlier instance; then only the
		// gesture wiring is rebuilt for this activity instead of a new scene.
		if(CCDirector.sharedDirector().getRunningScene()!=null){
			setGest(CCDirector.sharedDirector().getRunningScene());
		}else{
			CCDirector.sharedDirector().setLandscape(false);
			CCDirector.sharedDirector().setAnimationInterval(1f/60f);
		
		    setScene();
		}
	}
	
	
 	public void setScene(){
		CCScene scene = CCScene.node();//游戏主场景
		MSworld world=MSworld.node(level+1);
		Panel panel=Panel.node();
		world.setPosition(world.boundLayerPos(CGPoint.zero()));
		UserBtnLayer ubl=new UserBtnLayer(this, world);
		CCLayer symbolLayer=CCLayer.node();
		CCColorLayer colorbg=CCColorLayer.node(ccColor4B.ccc4(110, 110, 110, 255));
		scene.addChild(colorbg,-1);
		scene.addChild(world,0,WORLD);
		scene.addChild(ubl,1,USERCONTROL);
		scene.addChild(panel,1,PANEL);
		scene.addChild(symbolLayer,1);
		world.setSymbolLayer(symbolLayer);
		
		setGest(scene);
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	public void loading(){
		pinchReco=new PinchZoomRecognizer(this);
		mGLSurfaceView=new CCGLSurfaceView(this){
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				try{
				// With no running scene or no PANEL child the NullPointerException is caught below
				// and the event falls through to the default handler.
				Panel p=(Panel)CCDirector.sharedDirector().getRunningScene().getChildByTag(PANEL);
				// After the game ends every touch is consumed; only the finger lift opens
				// ScoreCard with this level's score and closes this activity.
				if(p.isGameEnd()){
					if(event.getAction()==MotionEvent.ACTION_UP){
						Intent it=new Intent(GamePannel.this, ScoreCard.class);
						it.putExtra(ScoreCard.SCORE, Panel.node().getScore(level+1));
						startActivity(it);
						finish();
					}
					return true;
				}
				// Pinch handling takes the event first, but only while a pinch listener is set.
				if(pinchReco.pinchListenerRegistered()&&pinchReco.onTouch(mGLSurfaceView, event)){	
					return true;
				}
				if(gests!=null){
					// only the first gesture detector gets the event
					Iterator<GestureDetector> iterator=gests.iterator();
					if(iterator.hasNext()){
						GestureDetector gest=iterator.next();
						if(gest.onTouchEvent(event)) return true;
					}
				}
				}catch (NullPointerException e) {
				}
				return super.onTouchEvent(event);
			}
		};
		setContentView(mGLSurfaceView);
		// The stored volume is on the 0 to 100 scale the sound dialog saves; 50 becomes an effects
		// volume of 0.5.
		SoundEngine.sharedEngine().setEffectsVolume(Sound.getInstance().getMusicV()/(float)100);
		onInit();
	}
	
	public void setGest(CCScene scene){
			// Both lists are reset together because each detector sits at the same index as its
			// NodeGesture; the world is then registered as the first entry.
			gests=null;
			nodeGestures=null;
			UserBtnLayer ubl=(UserBtnLayer)scene.getChildByTag(USERCONTROL);
			ubl.setGestureContainer(this);
			MSworld world=(MSworld)scene.getChildByTag(WORLD);
			addNodeGestListener(world);
			world.setGestureContainer(this);
			pinchReco.setPinchListener(world);
	}
	
	@Override
	public synchronized void addNodeGestListener(NodeGesture ng){
			if(nodeGestures==null)nodeGestures=new ArrayList<NodeGesture>();
			if(nodeGestures.isEmpty()){	
				nodeGestures.add(ng);
				addGestDec(0,new GestureDetector(ng.getSimpleGL()));
			}else{
				if(!nodeGestures.contains(ng)){
					for(int i=0;i<nodeGestures.size();i++){
						NodeGesture tng=nodeGestures.get(i);
						if(tng.getNodeZ()<=ng.getNodeZ()){
							
							nodeGestures.add(i,ng);
							addGestDec(i, new GestureDetector(ng.getSimpleGL()));
							
							break;
						}else if(i==nodeGestures.size()-1){
							// Lower than every registered node: it goes last.
							nodeGestures.add(ng);
							addGestDec(i+1, new GestureDetector(ng.getSimpleGL()));
							break;
						}
					}
				}
			}
			
	}
	
	private synchronized void addGestDec(int order,GestureDetector gd){
		// On an empty list order is ignored; otherwise it must lie between 0 and the list size or
		// add throws IndexOutOfBoundsException.
		if(gests==null)gests=new ArrayList<GestureDetector>();
		if(gests.isEmpty()){	
			gests.add(gd);
		}else{
			gests.add(order,gd);
		}
	}
	
	@Override
	public synchronized void removeNodeGestListener(NodeGesture ng){
		// nodeGestures is null after setGest until something is added, so this needs a prior add;
		// removing the same index from both lists keeps them aligned.
		int index=nodeGestures.indexOf(ng);
		if(index!=-1){
				gests.remove(index);
				nodeGestures.remove(index);
		}
	}
	
	public void release(){

		// Scene children are removed with cleanup before Panel.purge, the texture and sprite-frame
		// cache purges and director end; pinchReco and the view are dropped last.
		CCDirector.sharedDirector().getRunningScene().removeAllChildren(true);
		CCDirector.sharedDirector().runWithScene(null);
		
		Panel.purge();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		CCTextureCache.purgeSharedTextureCache();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		CCSpriteFrameCache.purgeSharedSpriteFrameCache();
		CCDirector.sharedDirector().end();
		pinchReco=null;
		mGLSurfaceView=null;
		System.gc();
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dl = null;

		// OK leaves for ScoreCard with a score of 0 and finishes this activity; Cancel resumes the
		// director paused by onKeyDown.
		if(id==EXIT){
			dg = new AlertDialog.Builder(this)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.STR_EXIT)
					.setMessage(R.string.STR_EXIT_HINT)
					.setPositiveButton(R.string.STR_OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent it=new Intent(GamePannel.this, ScoreCard.class);
									it.putExtra(ScoreCard.SCORE, 0);
									startActivity(it);
									finish();
								}
							})
					.setNegativeButton(R.string.STR_CANCEL,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									CCDirector.sharedDirector().resume();
								}
							})
					// Back or a tap outside cancels the dialog, and resumes as Cancel does.
					.setOnCancelListener(
							new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									CCDirector.sharedDirector().resume();
								}
							}).create();
			dl = dg;
		}else if(id==SETSOUND){
			LayoutInflater factory = LayoutInflater.from(this);
			// Managed dialogs are built once per id, so this setup runs on the first show only;
			// later shows reuse the view with the seek bar where it was left.
			final View sv=factory.inflate(R.layout.soundset,	null);
			final SeekBar sb=(SeekBar)sv.findViewById(R.id.seekBar1);
			sb.setProgress(Sound.getInstance().getSoundV());
			((TextView)sv.findViewById(R.id.textView_progress)).setText(Sound.getInstance().getSoundV()+"");
			sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {}
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
					((TextView)sv.findViewById(R.id.textView_progress)).setText(progress+"");
					// Dragging only previews the change on the background music, e.g. progress 40
					// gives volume 0.4; nothing is saved until OK.
					float volume = (float)progress / 100;    
					SolmeVel.getInstance().getBGSound(GamePannel.this).setVolume(volume, volume);
				}
			});
			dl = new AlertDialog.Builder(this)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.STR_SOUNDSET)
					.setView(sv)
					.setPositiveButton(R.string.STR_OK,new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Sound.getInstance().setSoundV(sb.getProgress());
									Sound.getInstance().setMusicV(sb.getProgress());
									SoundEngine.sharedEngine().setEffectsVolume(sb.getProgress()/(float)100);
									// Progress 0 mutes the sound engine; any other value unmutes
									// it.
									if (sb.getProgress()==0) {
										SoundEngine.sharedEngine().mute();
									}else{
										SoundEngine.sharedEngine().unmute();
									}							
								}
							})
					.setNeutralButton(R.string.STR_CANCEL,null).create();
			// Runs on every dismissal, so both OK and Cancel resume the game, and the music goes back
			// to the stored volume, which only OK changes.
			dl.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					float volume = Sound.getInstance().getMusicV()/(float)100;
					SolmeVel.getInstance().getBGSound(GamePannel.this).setVolume(volume, volume);
					CCDirector.sharedDirector().resume();
				}
			});
		}
		return dl;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		CCDirector.sharedDirector().onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		release();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: the game pauses and the exit dialog decides; other keys keep their
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			CCDirector.sharedDirector().pause();
			showDialog(EXIT);
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	

	
}
