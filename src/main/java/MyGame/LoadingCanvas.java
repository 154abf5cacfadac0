/*
 * Full-screen canvas that paints a black background with centred white "Loading Assets.." text;
 * construction copies Util.state into the static targetScreen.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas extends Canvas{
	midMain midlet;
	public static int targetScreen;
	public static  int targetSubScreen;
	int frameDelay=10;
	
	
	public LoadingCanvas(midMain midlet)
	{
		this.midlet=midlet;
		setFullScreenMode(true);	
		targetScreen=Util.state;	
	}
	
		

	public final void paint(Graphics g)
		{
		g.setColor(0,0,0);//black color
		g.fillRect(0,0,Util.screenWidth,Util.screenHeight);
					
		g.setColor(255,255,255);
				
		g.setFont(Util.largeFont);
				
		// Centred by halving the leftover width and height measured in largeFont.
		g.drawString("Loading Assets..",(Util.screenWidth-Util.largeFont.stringWidth("Loading Assets.."))/2,(Util.screenHeight-Util.largeFont.getHeight())/2,0);
	}


	
}
