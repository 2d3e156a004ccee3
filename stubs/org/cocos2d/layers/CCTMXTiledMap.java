// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.layers;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.w3c.dom.Element;

/** An orthogonal TMX map read from the app's assets: its size, tile size and first layer (csv). */
public class CCTMXTiledMap extends CCNode {
	private final CGSize mapSize;

	public static CCTMXTiledMap tiledMap(String path) {
		return new CCTMXTiledMap(path);
	}

	protected CCTMXTiledMap(String path) {
		Element map, data;
		try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
			map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			data = (Element) map.getElementsByTagName("data").item(0);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read map " + path, e);
		}
		mapSize = CGSize.make(Integer.parseInt(map.getAttribute("width")), Integer.parseInt(map.getAttribute("height")));
		CGSize tileSize = CGSize.make(Integer.parseInt(map.getAttribute("tilewidth")),
				Integer.parseInt(map.getAttribute("tileheight")));
		String[] csv = data.getTextContent().trim().split("\\s*,\\s*");
		int[] gids = new int[csv.length];
		for (int i = 0; i < gids.length; i++)
			gids[i] = (int) Long.parseLong(csv[i]);
		setContentSize(CGSize.make(mapSize.width * tileSize.width, mapSize.height * tileSize.height));
		addChild(new CCTMXLayer(mapSize, tileSize, gids));
	}

	public CGSize getMapSize() {
		return mapSize;
	}
}
