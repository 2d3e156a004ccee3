// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A map layer's GIDs as written. Tile (x, y) counts y downward from the top row, as in TMX files;
 * node space counts upward from the bottom.
 */
public class CCTMXLayer extends CCNode {
	public CGSize mapTileSize;
	private final CGSize layerSize;
	private final int[] tiles;

	CCTMXLayer(CGSize layerSize, CGSize tileSize, int[] gids) {
		this.layerSize = layerSize;
		mapTileSize = tileSize;
		tiles = gids;
		setContentSize(CGSize.make(layerSize.width * tileSize.width, layerSize.height * tileSize.height));
	}

	private int indexOf(CGPoint p) {
		if (p.x < 0 || p.x >= layerSize.width || p.y < 0 || p.y >= layerSize.height)
			throw new ArrayIndexOutOfBoundsException("tile " + p + " is outside the map");
		return (int) p.x + (int) p.y * (int) layerSize.width;
	}

	public int tileGIDAt(CGPoint p) {
		return tiles[indexOf(p)];
	}

	/** By index in row order; outside the map throws ArrayIndexOutOfBoundsException. */
	public int tileGIDAt(int index) {
		return tiles[index];
	}

	public void setTileGID(int gid, CGPoint p) {
		tiles[indexOf(p)] = gid;
	}

	/** The tile's lower-left corner in the map's node space. */
	public CGPoint positionAt(CGPoint p) {
		return CGPoint.ccp(p.x * mapTileSize.width, (layerSize.height - p.y - 1) * mapTileSize.height);
	}

	/** The tile under a point of the map's node space; a point outside gives a tile outside. */
	public CGPoint selectTileWithPoint(CGPoint p) {
		return CGPoint.ccp((float) Math.floor(p.x / mapTileSize.width),
				(float) (layerSize.height - 1 - Math.floor(p.y / mapTileSize.height)));
	}
}
