/*
 * Wraps one public Sprite, initially null; the constructor ignores its GameCanvas argument.
 */
package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class SpriteHolder {

	//Sprite holder
	public Sprite sprite;
	
	public SpriteHolder(GameCanvas gameCanvas)
	{		
	}

}
