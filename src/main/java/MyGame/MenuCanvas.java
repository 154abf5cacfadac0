/*
 * Keeps the menu state that paint, updateFrame and the key and pointer handlers share: the static
 * currentScreen id, the selected menu index and a scroll value. Keys move the selection on press
 * and activate it on release, while touches act only on release; activateItem maps the index to a
 * screen change, a sound toggle, an external request, an ad or exit. loadImages sizes every image
 * from the smaller screen side and must run before showScreen, which reads those sizes to place
 * the squares. updateFrame advances the intro timer and scroll value, then repaints synchronously.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main canvas that draws the intro, the menu, the about and controls pages and the level
 * selection, chosen by currentScreen. Input is routed to the screen that is current.
 */
public final class MenuCanvas extends Canvas 
{

	/**
	 * Used for the Display lookup, app properties, platform requests, loading the game canvas
	 * images, ads and exit.
	 */
	public midMain midlet;
	/**
	 * The about and controls pages each get their own AboutScreen instance, and each receives only
	 * the key and pointer releases made while its page is current.
	 */
	private AboutScreen aboutScreen;
	private AboutScreen controlsScreen;
	
	private static final String[] labels = { "PLAY", "CONTROLS", "SOUND", "ABOUT", "EXIT", "FACEBOOK", "MORE FUN" };
		
	/**
	 * Ranges over 0..itemCount: values 0-5 are the squares, and itemCount (6) means the bottom bar
	 * or ad banner is the selection, which activateItem turns into an advertisement.
	 */
	private int selected = 0; 
	
	/**
	 * Number of menu squares. It also sets the image sizes (the smaller screen side divided by 3
	 * for square 0 and by 6 for the rest), the length of the position arrays and the top of the
	 * selection range.
	 */
	private int itemCount = 6; 

	
	/**
	 * Slots 0-5 are the menu squares. Slot itemCount (6) holds the image that paint draws over
	 * square 3 while sound is off, hence itemCount + 1 entries.
	 */
	private Image[] squares; 
	
	private int[] squareX; 
	/**
	 * Only indices 0-2 are set and read. Entries 0 and 1 are the y values of the two bottom
	 * squares, and entry 2 is the shared y of squares 2-5 along the top row.
	 */
	private int[] squareY;
	
	public Image background;
	/**
	 * Drawn over square 0 whenever it is not selected, so it is sized to match square 0.
	 */
	private Image largeFade;
	/**
	 * Small-square-sized fade, drawn over squares 1-5 whenever they are not selected.
	 */
	private Image fadeOverlay;
		
	/**
	 * Horizontal centre of a tap region tested in pointerReleased. It is reset to just past the
	 * right edge and slid left by updateFrame.
	 */
	private int scrollX;
	
	/**
	 * -1 is the intro and the ids below select the other screens. Being public and static, it is
	 * one value for every instance.
	 */
	public static int currentScreen = -1; 
	public static int mainScreenId = 0;
	private static int aboutScreenId = 1;
	private static int controlsScreenId = 2;
	public static int levelScreenId = 3;
	private static int exitScreenId = 4;
	private LevelSelect levelSelect;
		
	/**
	 * Counts frames spent on the intro; the menu appears once the count reaches 1000 /
	 * Util.frameDelay.
	 */
	private int introFrames;
	/**
	 * Set true by every pointer release, even one ignored for wrong orientation, and cleared by
	 * showScreen.
	 */
	public static boolean touchReleased;
	
	public MenuCanvas(midMain midlet) 
	{
	    this.midlet = midlet;
	    squares = new Image[itemCount+1];
	    squareX = new int[itemCount];
	    squareY = new int[itemCount];

	    
	    setFullScreenMode(true);
	    
	    // Read after setFullScreenMode, so the stored size is the full-screen area; sizeChanged
	    // compares later sizes against these values.
	    Util.screenWidth = getWidth();
	    Util.screenHeight = getHeight();	
	    
	    aboutScreen = new AboutScreen(this);
	    controlsScreen = new AboutScreen(this);
	    levelSelect = new LevelSelect(this);
	}

	
	
	
	protected final void sizeChanged(int w,int h)
	{
		// Orientation counts as wrong only when both dimensions differ from the stored size. With
		// 240x320 stored, a change to 320x240 gives false, while 240x300 keeps true. The stored
		// size is not updated here.
		if(w!= Util.screenWidth && h!= Util.screenHeight)
		{
			Util.correctOrientation=false;
	
		}else
		{
			Util.correctOrientation=true;
			
		}
	}
	
	//load all the images
	public final void loadImages() 
	{
	    try 
	    {
	    	
	    	// Using the smaller side makes the squares fit in either orientation. For 240x320,
	    	// size is 240, square 0 is 240 / 3 = 80 px and the others are 240 / 6 = 40 px, since
	    	// itemCount / 2 is 3.
	    	int size = 0;
	    	
	    	if(Util.screenHeight > Util.screenWidth)
	    	{
	    		size = Util.screenWidth;
	    	}else
	    	{
	    		size = Util.screenHeight;
	    	}
	    	
	    	

	    	//load the square images
	    	squares[0] = Util.scaleImage(Image.createImage("/page2/square"+ 0  +".png"), size/(itemCount/2),size/(itemCount/2));
	    	
	    	largeFade = Util.scaleImage(Image.createImage("/reusable/fade.png"), size/(itemCount/2),size/(itemCount/2));
	    	    	
	    	// Loads squares 1 to itemCount at the small size; the image at index itemCount is the
	    	// one drawn over square 3 while sound is off.
	    	for(int i=1;i<=itemCount;i++)
	    	{
	    		squares[i] = Util.scaleImage(Image.createImage("/page2/square"+ i  +".png"), size/itemCount, size/itemCount);
	    	}
	      	
	      	fadeOverlay = Util.scaleImage(Image.createImage("/reusable/fade.png"), size/itemCount, size/itemCount);

	    	// The background is stretched to the full screen, not to the square size.
	    	background = Util.scaleImage(Image.createImage("/page1/game.png"), Util.screenWidth,Util.screenHeight);
	    	
	    	//load the level selection images
	    	levelSelect.loadImages();
	    	
	    	
	    	//load image of gamecanvas
	    	midlet.game.loadImages();
	     } catch (IOException e) 
	      {
	    	// A failing createImage skips the rest of the try block, so later menu images, the
	    	// level selection images and the game images stay unloaded.
	    	e.printStackTrace();
	      }
	}

	/**
	 * Drops image references. paint draws background and the squares, so loadImages has to run
	 * again before this canvas is painted.
	 */
	public final void releaseImages() 
	{
		// Only the first Difficulty.levelCount slots are cleared, so any slots after that count
		// keep their images.
		for(int i=0;i<Difficulty.levelCount;i++)
		{
			squares[i] = null;
		}
		
		fadeOverlay = null;
		background = null;
		
		levelSelect.releaseImages();
		
	}

	/**
	 * Resets the game state, selection and frame delay, then makes this canvas current. It reads
	 * the sizes of squares[0], squares[1] and Util.bottomBar, so loadImages must have run first.
	 */
	public final void showScreen(int screenId) 
	{
		
		// Reset the game state
		Util.state = 0;
			
		//set the screen id
	    currentScreen = screenId;

	    // Starts half a large square past the right edge: with a width of 240 and an 80 px square
	    // 0, scrollX is 240 + 40 = 280.
	    scrollX=Util.screenWidth+squares[0].getWidth()/2;
	    
	    // Reset selection
	    selected = 0;
	    
	    //set the frame rate
	    Util.frameDelay = 70;

	    // Make this canvas current
	    Display.getDisplay(midlet).setCurrent(this);
	    
	    // Squares 0 and 1 rest their bottoms on the top of the bottom bar. The row for squares 2-5
	    // starts one bar height below the top of the screen.
	    squareY[0]= Util.screenHeight-Util.bottomBar.getHeight()-this.squares[0].getHeight();
	    squareY[1]= Util.screenHeight-Util.bottomBar.getHeight()-this.squares[1].getHeight();
	    squareY[2]= Util.bottomBar.getHeight();
	   	    
	    // For a width of 240 and an 80 px square 0, the x values are 160, 0, 0, 40, 160 and 200.
	    // Square 0 is right-aligned, squares 2 and 3 form a left pair and 4 and 5 a right pair,
	    // each offset by half of square 0's width.
	    squareX[0] = Util.screenWidth - squares[0].getWidth();
	    squareX[1] = 0;
	    squareX[2] = 0;
	    squareX[3] = squares[0].getWidth()/2;
	    squareX[5] = Util.screenWidth - squares[0].getWidth()/2;
	    squareX[4] = squareX[5] - squares[0].getWidth()/2;
	    
	    // The level selection is reset each time any screen is shown, not only when it is
	    // shown.
	    levelSelect.reset();
	    
	    touchReleased = false;
	}
	
	
    protected final void paint(Graphics g) 
	{
				
	
		if(Util.correctOrientation == false)
		{
			g.setColor(0);
			g.fillRect(0,0,getWidth(),getHeight());
			g.setColor(255,255,255);
			g.setFont(Util.smallFont);
			// x is centred using the stored height and y using the stored width, because this
			// notice is shown while the screen is in the other orientation.
			g.drawString("PLEASE CHANGE ROTATION",(Util.screenHeight - Util.smallFont.stringWidth("PLEASE CHANGE ROTATION"))/2,(Util.screenWidth - Util.smallFont.getHeight())/2, 0);
		
		}
		
		else
		{	
			/////////////////////////draw-common-background-for-all-screens/////////////////////////
					
			g.setColor(0x000000);
			g.fillRect(0,0,getWidth(),getHeight());
			
			//Draw background
			g.drawImage(background, Util.screenWidth/2, Util.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			
			//check if not intro screen
			if(currentScreen >= 0)
			{
				// The overlay is left out only on the intro (id -1).
				g.drawImage(Util.overlayImage, Util.screenWidth/2, Util.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			}
					
				
			////////////////////////////////////////////////Draw main screen
			if(currentScreen == mainScreenId)
			{
				//Draw banner or bottombar
				Graphics g2 = g;
				
				MenuCanvas canvas2 = this;
				
				// A loaded ad image takes the bar's place. Normally it is centred on x = square 0
				// width and y = top of the bar; while selected == itemCount it is left-anchored at
				// mid-height instead.
				if(unnamed.AdManager.adImage!=null) 
				{
					//check if highlighted
					if(canvas2.selected != canvas2.itemCount)
					{
						g2.drawImage(unnamed.AdManager.adImage,canvas2.squares[0].getWidth(), Util.screenHeight - Util.bottomBar.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
					}else
					{
						g2.drawImage(unnamed.AdManager.adImage,canvas2.squares[0].getWidth(), Util.screenHeight/2, Graphics.VCENTER | Graphics.LEFT);
					}
				
				}else
				{
					
					// Without an ad, the bottom bar is drawn. When the bar is the selection, a
					// bar-sized rectangle in the highlight colour is filled first and the bar is
					// drawn on top of it.
					if(canvas2.selected != canvas2.itemCount)
					{
						g2.drawImage(Util.bottomBar, Util.screenWidth/2 - canvas2.squares[0].getWidth(), Util.screenHeight - Util.bottomBar.getHeight(), 0);
					}
					else
					{
						//draw highlight rect
						
						g2.setColor(Util.highlightColor);//highlight color
						
						g2.fillRect(Util.screenWidth/2 - canvas2.squares[0].getWidth(),Util.screenHeight - Util.bottomBar.getHeight(),Util.bottomBar.getWidth(),Util.bottomBar.getHeight());
						
						g2.drawImage(Util.bottomBar, Util.screenWidth/2 - canvas2.squares[0].getWidth(), Util.screenHeight - Util.bottomBar.getHeight(), 0);
							}
	
				}
								
				//setup colors
				g2.setColor(0xffffff);
				// Draws the six squares and then fades every one that is not selected. When
				// selected is itemCount, all six squares are faded.
				for(int i=0;i<canvas2.squareX.length;i++)
				{ 
					if(i<=1)
					{
						g2.drawImage(canvas2.squares[i],canvas2.squareX[i],canvas2.squareY[i],0);
					}else
					{
						g2.drawImage(canvas2.squares[i],canvas2.squareX[i],canvas2.squareY[2],0);
						
						// The sound-off image goes over square 3 in its own iteration, before
						// that square's fade.
						if(!Util.soundOn && i == 3)
						{
							g2.drawImage(canvas2.squares[canvas2.itemCount],canvas2.squareX[3],canvas2.squareY[2],0);
						}else
						{
							if(canvas2.selected == 3 && Util.soundOn)
							{
								g2.drawImage(canvas2.squares[3],canvas2.squareX[3],canvas2.squareY[2],0);
							}
							
						}
					}
										
					if(canvas2.selected != i)
					{
						//fade the unselected items
						if(i == 0)
							g2.drawImage(canvas2.largeFade,canvas2.squareX[0],canvas2.squareY[0],0);
						
						if(i == 1)
							g2.drawImage(canvas2.fadeOverlay,canvas2.squareX[1],canvas2.squareY[1],0);
						
						//draw fade overlay
						if(i > 1)
							g2.drawImage(canvas2.fadeOverlay,canvas2.squareX[i],canvas2.squareY[2],0);
					}
				}
				return;
			}
			
			
			
			///////////////////////////////////////////////////////////Draw about screen 
			else if(currentScreen == aboutScreenId) 
			{	
				Graphics g2 = g;
				
				// y of the next line. Each line adds mediumFont height, and x centring uses
				// mediumFont width, while infoFont is the font set for drawing.
				int i = 0;	// Base y coordinate
							
				//draw the details of game			
				
				//draw game title
				g2.setColor(255,255,0);//yellow color for text
				g2.setFont(Util.infoFont);
				String text = midlet.getAppProperty("MIDlet-Name");
				g2.drawString(text, (Util.screenWidth - Util.mediumFont.stringWidth(text))/2, i, 0);				
							
				//increment y
				i += Util.mediumFont.getHeight();
				//draw version number		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
				//draw version number				
				String version = midlet.getAppProperty("MIDlet-Version");
				// getAppProperty reads an application descriptor attribute. Java string
				// concatenation turns a missing version or vendor into the text "null" on this
				// line.
				text = "Version " + version;
				g2.drawString(text, (Util.screenWidth - Util.mediumFont.stringWidth(text))/2, i, 0);
							
				//increment y
				i += Util.mediumFont.getHeight();
					 
				//draw company		
				g2.setColor(255,255,0);//yellow color for text
				g2.setFont(Util.infoFont);

				String vendor = midlet.getAppProperty("MIDlet-Vendor");
				text = "By " + vendor;
	         g2.drawString(text, (Util.screenWidth - Util.mediumFont.stringWidth(text))/2, i, 0);
				
				//increment y
				i += Util.mediumFont.getHeight();
							
				//draw support label		
				g2.setColor(255,255,0);//yellow color for text
				g2.setFont(Util.infoFont);
	         String support = "Support";
	         g2.drawString(support, (Util.screenWidth - Util.mediumFont.stringWidth(support))/2, i, 0);	
				
				//increment y
				i += Util.mediumFont.getHeight();
				
				//draw company email		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);

				String email = "support@studio.example";
	         g2.drawString(email, (Util.screenWidth - Util.mediumFont.stringWidth(email))/2,i , 0);

				//increment y
				i += Util.mediumFont.getHeight();
										
				//draw disclaimer		
				g2.setColor(255,255,0);//yellow color for text
				g2.setFont(Util.infoFont);
	         String disclaimer = "DISCLAIMER";
	         g2.drawString(disclaimer, (Util.screenWidth - Util.mediumFont.stringWidth(disclaimer))/2, i, 0);
								
				//increment y
				i += Util.mediumFont.getHeight();
							
				//draw description		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
	         String line1 = "This software is provided";
	         g2.drawString(line1, (Util.screenWidth - Util.mediumFont.stringWidth(line1))/2, i, 0);
									
				//increment y
				i += Util.mediumFont.getHeight();
										
				//draw description	
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
				String line2 = "with no warranty of any kind.";
	         g2.drawString(line2, (Util.screenWidth - Util.mediumFont.stringWidth(line2))/2, i, 0);

				//increment y
				i += Util.mediumFont.getHeight();
												
				//draw description		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
				String line3 = "We are not responsible for";
	         g2.drawString(line3, (Util.screenWidth - Util.mediumFont.stringWidth(line3))/2, i, 0);
												
				//increment y
				i += Util.mediumFont.getHeight();
															
				//draw description		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
				String line4 = "any damage caused.";
	         g2.drawString(line4, (Util.screenWidth - Util.mediumFont.stringWidth(line4))/2, i, 0);

				//increment y
				i += Util.mediumFont.getHeight();
											
				//draw description		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
				String line5 = "For any query/copyright issue";
	         g2.drawString(line5, (Util.screenWidth - Util.mediumFont.stringWidth(line5))/2, i, 0);

				//increment y
				i += Util.mediumFont.getHeight();

				//draw description		
				g2.setColor(255,255,255);//white color for text
				g2.setFont(Util.infoFont);
				String line6 = "email support@studio.example";
	         g2.drawString(line6, (Util.screenWidth - Util.mediumFont.stringWidth(line6))/2, i, 0);
											
				return;

			}
	
			///////////////////////////////////////////////////////////////////////draw control screen
			else if(currentScreen == controlsScreenId) 
			{	
				///////////////////////////////draw controls
				Graphics g2 = g;
				
				// Same layout as the about page: one line per mediumFont height from the top. Only
				// the heading is yellow and the remaining lines are white.
				int i=0;
				g.setColor(255,255,0);
				g2.setFont(Util.infoFont);
				String text2 = "Controls";
				g2.drawString(text2, (Util.screenWidth - Util.mediumFont.stringWidth(text2))/2, i, 0);
							
				//increment y
				i += Util.mediumFont.getHeight();
			
				text2 = "A) For Touch Tap On The Correct,";
				
				g2.setColor(255,255,255);
				g2.drawString(text2, (Util.screenWidth - Util.mediumFont.stringWidth(text2))/2, i, 0);
							
				//increment y
				i += Util.mediumFont.getHeight();
															
				text2 = "Matched Item.";
			
				g2.setColor(255,255,255);
				g2.drawString(text2, (Util.screenWidth - Util.mediumFont.stringWidth(text2))/2, i, 0);
							
				//increment y
				i += Util.mediumFont.getHeight();
															
				text2 = "B) For Keypad Move The Bubble And,";
			
				g2.setColor(255,255,255);
				g2.drawString(text2, (Util.screenWidth - Util.mediumFont.stringWidth(text2))/2, i, 0);
							
				//increment y
				i += Util.mediumFont.getHeight();
				
				text2 = "Press Ok On The Matched Item.";
				
				g2.setColor(255,255,255);
				g2.drawString(text2, (Util.screenWidth - Util.mediumFont.stringWidth(text2))/2, i, 0);
							
				//increment y
				i += Util.mediumFont.getHeight();
				
				text2 = "C) Dont Tap On The Unmatched Items.";
				
				g2.setColor(255,255,255);
				g2.drawString(text2, (Util.screenWidth - Util.mediumFont.stringWidth(text2))/2, i, 0);

				return;
			}
			

			//draw level selection
			else if(currentScreen == levelScreenId) 
			{
				// The level selection paints over the shared background and overlay.
				levelSelect.paint(g);
				return;
			}
			
			//Draw exit screen
			else if(currentScreen == exitScreenId) //exit screen
			{
				// The exit screen shows only the background and overlay.
				return;
			}			
		}	
	}

    /**
     * Presses only move the menu selection or are forwarded to the level selection; activation
     * happens in keyReleased.
     */
    protected final void keyPressed(int keyCode) 
	{
    	
    	//ignore input while the orientation is wrong
    	if(Util.correctOrientation == false)
		{
			return;
		}
    	    
	    if(currentScreen==mainScreenId)
	    {	// menu keys
	        switch (keyCode) 
	        {
	        // Steps back, wrapping from 0 to itemCount: 0 becomes 6 and 3 becomes 2.
	        case -1: 
	   			moveSelection(0, itemCount, -1);
	   		break;
	        // Steps forward, wrapping from itemCount to 0: 6 becomes 0 and 2 becomes 3.
	        case -2:	 
	        	moveSelection(itemCount, 0, 1);
		    break;
	        
	        case -7: 
	        	return;
	        case -6:	        	      	
	        	return;
	        }
	    } 
	    else if(currentScreen == controlsScreenId)
	    {
	    	return;
	    }else if(currentScreen == aboutScreenId)
	    {
	    	return;
	    }else if(currentScreen == levelScreenId)
	    {	    	
	    	levelSelect.keyPressed(keyCode);
	    }else if(currentScreen == exitScreenId)
	    {	    	
	    	return;
	    }
	}

	/**
	 * On the menu, -5 activates the current item. About and controls receive every release without
	 * its key code, while the level selection receives the code.
	 */
	protected final void keyReleased(int keyCode) 
	{
		
		//ignore input while the orientation is wrong
		if(Util.correctOrientation == false)
		{
			return;
		}
			    
   		//Menu
	    if(currentScreen==mainScreenId)
	    {
	        switch (keyCode) 
	        {
	        case -1: case -2:return;
	        
	        case -7: case -6:case -4: case -3:
	        	return;
	        case -5: //select
	        	activateItem();
	        	return;
	        }
	        

	    } 
	    // Instructions
	    else if(currentScreen == controlsScreenId)
	    {
	    		    	
	        controlsScreen.keyReleased();
	        return;
	    }
	    // About
	    else if(currentScreen == aboutScreenId)
	    {
	    	aboutScreen.keyReleased();
	    	return;
	    }
	    // Level selection
	    else if(currentScreen == levelScreenId)
	    {		        
	        levelSelect.keyReleased(keyCode);
	        return;
	    }
	
	    //Exit
	    else if(currentScreen == exitScreenId)
	    {	    	
	        return;
	    }
	}

	
	/**
	 * Maps selected to an action: 0 opens level selection, 1 requests an external page then calls
	 * midlet.full(), 2 shows controls, 3 toggles sound, 4 exits, 5 calls midlet.full() and shows
	 * about, and 6 shows an advertisement. Screen changes here only set currentScreen, so the
	 * resets in showScreen do not run.
	 */
	private void activateItem() 
	{	
	    // Activate current menu item
		if (selected == 0) 
		{		    	
	    	currentScreen = levelScreenId;
	    }
	    else if (selected == 1) 
	    {
	    	// Any exception from platformRequest is discarded, and midlet.full() still runs
	    	// afterwards.
	    	try 
	    	{
	    		midlet.platformRequest("https://www.facebook.com/pages/Example-Studio/0000000000000000");
			} catch (Exception e) 
			{
			}
					
			midlet.full();
	    }
	    else if (selected == 2) 
	    {
	    	currentScreen = controlsScreenId;
	    }
	    
	    else if (selected == 3) 
	    {
	        // Toggle sound
	    	Util.toggleSound();
	    }
	    
	    else if (selected == 4) 
	    {	        		    	
	    	midlet.exitApp();
	    }
    
	    else if (selected == 5) 
	    {
	    	midlet.full();
	    	currentScreen = aboutScreenId;
	    }else if (selected == 6) 
	    {
	    	midlet.showAdvertisement();
	    }	    
	}

	
	/**
	 * Called once per frame. Timers and scrolling advance only while orientation is correct, but
	 * the repaint always runs, so the rotation notice is still drawn.
	 */
	public final void updateFrame() 
	{	
		if(Util.correctOrientation == true)
		{
			//intro screen
			if(currentScreen==-1)//intro screen id 
			{
				//wait a short while then switch to menu screen
				if(introFrames>= (1000 / Util.frameDelay) )
				{
					// With Util.frameDelay at 70, 1000 / 70 = 14 frames pass before the menu
					// appears.
					currentScreen=mainScreenId;
				}else
				{
					introFrames += 1;
				}
	
			}
		    // Update scrolling animation
		    else if(currentScreen==mainScreenId)
		    {
				// Slides left by 2% of the width, truncated, until scrollX reaches the centre of
				// the space right of square 0. With a width of 240 and an 80 px square, the stop
				// is 80 + 80 = 160 and the step is 4, so moving from 280 takes 30 frames. Widths
				// under 50 give a step of 0.
				if(scrollX > squares[0].getWidth() + (Util.screenWidth - squares[0].getWidth())/2)
				{
					scrollX -= (int)(Util.screenWidth*0.02);				
				}	
			
			}else if(currentScreen==aboutScreenId)
		    {
				if(scrollX > squares[0].getWidth() + (Util.screenWidth - squares[0].getWidth())/2) 
			    scrollX -= (int)(Util.screenWidth*0.02);
			}	    	
			else if(currentScreen==controlsScreenId)
		    {
				if(scrollX > squares[0].getWidth() + (Util.screenWidth - squares[0].getWidth())/2) 
			    scrollX -= (int)(Util.screenWidth*0.02);
			}	    	
		    
		   
		    else if(currentScreen==levelScreenId)
		    {   	
		    	levelSelect.update();
		    }
		}
	
	    // serviceRepaints blocks until the queued paint has run, so each frame is fully drawn
	    // before this returns.
	    repaint();
	    serviceRepaints();
	}

	/**
	 * Left empty; touch input acts on release.
	 */
	protected final void pointerPressed(int x, int y) 
	{
	}	
	protected final void pointerReleased(int x, int y) 
	{
		touchReleased = true;
			
		//ignore input while the orientation is wrong
		if(Util.correctOrientation == false)
		{
			return;
		}
			    
	    // Menu
	    if(currentScreen==mainScreenId)
	    {		    	
	        // The hit test uses strict bounds, so edge pixels miss. Squares 0 and 1 use their own
	        // y, while squares 2-5 use the shared row y. The first hit selects the square,
	        // activates it and resets the scroll.
	        for (int i=0;i<itemCount;i++) 
	        {
	        	if(i<=1)
	        	{
	        		if (x > squareX[i] && x < squareX[i]+squares[i].getWidth() && y > squareY[i] && y < squareY[i]+squares[i].getHeight())
		            {
		                selected = i; 
		                activateItem(); 
		                scrollX = Util.screenWidth+squares[i].getWidth()/2;
		                break;
		            }
	        	}
	        	else if (x > squareX[i] && x < squareX[i]+squares[i].getWidth() && y > squareY[2] && y < squareY[2]+squares[i].getHeight())
	            {
	                selected = i; 
	                activateItem(); 
	                scrollX = Util.screenWidth+squares[i].getWidth()/2;
	                break;
	            }	           
	        }
	        
	        // break only leaves the loop, so the same tap still reaches this test and the banner
	        // test below. The region is one small square wide, centred on scrollX and placed below
	        // the title image and two title gaps; a tap there activates whatever is currently
	        // selected.
	        if(x > scrollX-squares[1].getWidth()/2 && x < scrollX+squares[1].getWidth()/2 && y > 2*Util.titleGap+Util.titleImage.getHeight() && y<2*Util.titleGap+Util.titleImage.getHeight()+squares[1].getHeight())
	        {
	            activateItem();
	            return;
	        }
	        
	        // A tap to the right of one small square's width, inside the bottom strip, shows an
	        // advertisement. The strip is the ad's height when an ad is loaded, otherwise the
	        // bar's height.
	        if(unnamed.AdManager.adImage != null)
			{
	        	if(x > squares[1].getWidth() && y > Util.screenHeight - unnamed.AdManager.adImage.getHeight())
	        	{
	        		midlet.showAdvertisement();
	        	}
			}else
			{
	        	if(x > squares[1].getWidth() && y > Util.screenHeight - Util.bottomBar.getHeight())
	        	{
	        		midlet.showAdvertisement();
	        	}
			}
	        
	    }// about
	    else if(currentScreen == aboutScreenId)
	    {
	        aboutScreen.pointerReleased();
	        return;
	    }// controls
	    else if(currentScreen == controlsScreenId)
	    {
	    	controlsScreen.pointerReleased();
	    	return;
	    }// level selection
	    else if(currentScreen == levelScreenId)
	    {
	        // The level selection gets touches through its pointerPressed, called here from the
	        // release.
	        levelSelect.pointerPressed(x, y);
	        return;
	    }else if(currentScreen == exitScreenId)
	    {
	        return;
	    }else if(currentScreen == -1)
	    {
	        return;
	    }
	}
	
	/**
	 * Dragging has no effect on any screen.
	 */
	protected final void pointerDragged(int x,int y)
	{
	    //Exit
		if(currentScreen == exitScreenId)
		{
			return;
		} 
	}

	/**
	 * Jumps to end when selected sits on start, otherwise adds direction; the two call sites use
	 * this to wrap over 0..itemCount. Every move restarts the scroll.
	 */
	private void moveSelection(int start, int end, int direction) 
	{			    
		// Move selection
	    if (selected == start) 
	    {
	    	selected = end;
	    } else 
	    {
	    	selected = selected + direction;
	    }			    
	    //Reset scrolling
	    scrollX = Util.screenWidth+squares[0].getWidth()/2;
	}
	
}
