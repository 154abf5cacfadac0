/*
 * Runs the in-game part of the program on one full-screen canvas that holds a play screen, a pause
 * overlay and an end overlay. The static currentScreen picks which of them receives key, pointer
 * and update calls, and which is drawn on top of the play screen. Other classes can switch it
 * because it is static. show() must run before play: it resets all three parts and sets the state
 * to playing. While Util.orientationOk is false, input and updates are dropped and paint shows
 * only a rotation message.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {
  
  public midMain midlet;

  /**
   * State ids compared against currentScreen; 0 matches none of them, so before show() nothing is
   * updated and only the white background is painted.
   */
  public static int playingScreenId = 1;
  public static int pausedScreenId = 2;
  public static int endScreenId = 3;
  public static int currentScreen = 0;

  public PlayScreen playScreen;
  public PauseOverlay pause;
  private EndOverlay end;

  /**
   * Set to true again on every show().
   */
  public static boolean running = true;

  public GameCanvas(midMain midlet) {

    this.midlet = midlet; 

    // Full-screen mode is set before the children are built so they see the whole display.
    setFullScreenMode(true); 
    
    playScreen = new PlayScreen(this);
    pause = new PauseOverlay(this);
    end = new EndOverlay(this);

  }
  
  protected final void sizeChanged(int width, int height) {
    // Either dimension still matching the stored screen size counts as a correct orientation; only
    // when both change does a turn during play pause the game.
    if (width == Util.screenWidth || height == Util.screenHeight) {
      Util.orientationOk = true;
    }
    else {
      Util.orientationOk = false;
      if ( currentScreen == playingScreenId ) {
        playScreen.pause();
      }
    }

  }


  public final void loadImages() {
    // A failure while loading the play screen's images skips the pause images too, because the
    // exception is printed and swallowed here.
    try{
      playScreen.loadImages();
      pause.loadImages();
    } catch(Exception e) {e.printStackTrace();}
  }
  
  public final void releaseImages() {
    playScreen.releaseImages();
    pause.releaseImages();
  }

  public final void show() {

    // The shared Util.currentScreen is set first, then all three parts are reset before the state
    // switches to playing, so the first frame never sees stale state.
    Util.currentScreen = Util.gameScreen;
    running = true;
    playScreen.resetGame();
    pause.reset();
    end.reset();

    currentScreen = playingScreenId;

    // A touch-driven session gets a shorter frame delay (50) than a key-driven one (70).
    if(MenuCanvas.touchReleased)
      Util.frameDelay = 50;
    else
      Util.frameDelay = 70;
    
    // The canvas becomes visible only after everything is reset.
    Display.getDisplay(midlet).setCurrent(this);

  }
  
  protected final void paint(Graphics g) {

    if(Util.orientationOk) {
      // The screen is cleared to white each frame before any layer is drawn.
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, Util.screenWidth, Util.screenHeight);
      if (currentScreen == playingScreenId) {
        playScreen.paint(g);
      } else if (currentScreen == pausedScreenId) {
        // Pause and end overlays are drawn over the game screen, so the game is painted first.
        playScreen.paint(g);
        pause.paint(g);
      } else if (currentScreen == endScreenId) {
        playScreen.paint(g);
        end.paint(g);
      }
    }
    else {
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(255, 255, 255);
      g.setFont(Util.messageFont);
      g.drawString("PLEASE CHANGE ROTATION", (Util.screenHeight - Util.messageFont.stringWidth("PLEASE CHANGE ROTATION"))/2, (Util.screenWidth - Util.messageFont.getHeight())/2, Graphics.TOP | Graphics.LEFT);
    }
  }
  
  protected final void keyPressed(int keyCode) {
    if(Util.orientationOk) {
      if (currentScreen == playingScreenId) {
        playScreen.keyPressed(keyCode);
      } else if (currentScreen == pausedScreenId) {
        pause.keyPressed(keyCode);
      } else if (currentScreen == endScreenId) {
        end.keyPressed(keyCode);
      }
    }
  }
  
  /**
   * Key releases, presses and drags reach only the play screen; the overlays react only to key
   * presses and pointer releases.
   */
  protected final void keyReleased(int keyCode) {  
    if(Util.orientationOk) {
      if (currentScreen == playingScreenId) {
        playScreen.keyReleased(keyCode);
      } 
    }
  }

  protected final void pointerPressed(int x, int y) {
    if(Util.orientationOk) {
      if (currentScreen == playingScreenId) {
        playScreen.pointerPressed(x, y);
      } 
    }
  }

  protected final void pointerReleased(int x, int y) {
    if(Util.orientationOk) {
      if (currentScreen == playingScreenId) {
        playScreen.pointerReleased(x, y);
      } 
      else if (currentScreen == pausedScreenId) {
        pause.pointerReleased(x, y);
      } 
      else if (currentScreen == endScreenId) {
        end.pointerReleased(x, y);
      }
    }
  }

  public final void pointerDragged(int x, int y) {
    if(Util.orientationOk) {
      if (currentScreen == playingScreenId) {
        playScreen.pointerDragged(x, y);
      } 
    }
  }

  /**
   * Losing visibility mid-game (an incoming call or a menu) moves play into the paused state and
   * pauses sound, so the game does not run on unseen.
   */
  protected final void hideNotify() {
    super.hideNotify();
    if ( currentScreen == playingScreenId ) {
      currentScreen = pausedScreenId;
      midlet.sound.pause(1);
    }


  }

  protected final void showNotify() {
    super.showNotify();
  }

  /**
   * Advances the active part by one step. It then repaints even when the orientation is wrong, so
   * the rotation message stays on screen.
   */
  public final void update() {
    if(Util.orientationOk) {
      if (currentScreen == playingScreenId) {
        playScreen.update();
      }
      else if (currentScreen == pausedScreenId) {
        pause.update();
      }
      else if (currentScreen == endScreenId) {
        end.update();
      }
    }
    
    repaint();
    // serviceRepaints blocks until paint has finished, so the next update never overlaps a draw
    // still in progress.
    serviceRepaints();
  }


}
