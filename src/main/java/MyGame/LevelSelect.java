/*
 * Shows the level chooser: a column of small level squares down the left edge, and a big preview
 * of the chosen level that slides in from the right. It also draws a name label, lock icons and a
 * banner or ad area. The selection runs from 0 to Difficulty.levelCount. The extra last entry
 * opens an advertisement instead of a level. loadImages must run before reset, paint or input,
 * because all of them read squares[0] and bigSquares[0] for sizes. update moves scrollX a step
 * left each call until the preview is centred in the space right of the column.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelect {
  private midMain midlet; 
 
  /**
   * Ranges 0..levelCount inclusive; the value levelCount means the last "more fun" entry, which
   * has no square of its own.
   */
  private int selected = 0;
  /**
   * Horizontal centre of the preview and label; every selection change pushes it back offscreen so
   * the slide-in starts again.
   */
  private int scrollX;
  private Image[] squares = new Image[Difficulty.levelCount];
  private Image fadeImage;
  private Image[] bigSquares = new Image[Difficulty.levelCount];
  /**
   * Static, so releaseImages clears it for every instance.
   */
  private static Sprite lockSprite;

  
  private static String[] levelNames = {
    "LEVEL 1",
    "LEVEL 2",
    "LEVEL 3",
    "LEVEL 4",
    "LEVEL 5",
    "MORE FUN"
  };
 

  public LevelSelect(MenuCanvas menu) {
    this.midlet = menu.midlet;
    }

  public final void loadImages() {
    try {
      int size;

      // The shorter screen side sets the scale, so the column of squares always fits. For example,
      // with a 240-pixel side and a levelCount of 5, each square is 48 pixels and the preview is
      // 120.
      if(Util.screenHeight>Util.screenWidth){
        size = Util.screenWidth;
      }else{
        size = Util.screenHeight;
      } 

      // load the level squares, small for the list and big for the preview
      for(int i = 0; i < Difficulty.levelCount; i++) {
        squares[i] = Util.scaleImage(
          Image.createImage("/page3/level/square" + i + ".png"), 
          size/Difficulty.levelCount, 
          size/Difficulty.levelCount);
          
          bigSquares[i] = Util.scaleImage(
          Image.createImage("/page3/level/square" + i + ".png"), 
          (int)(size*0.5), 
          (int)(size*0.5));
          
        }

      // load fade overlay for deselected levels
      fadeImage = Util.scaleImage(
        Image.createImage("/reusable/fade.png"), 
        size/Difficulty.levelCount,
        size/Difficulty.levelCount);

      // load lock image
      Image image = Util.scaleImage(
        Image.createImage("/reusable/lock.png"),
        Util.labelImage.getHeight(), 
        Util.labelImage.getHeight());
        
      // A single-frame sprite; frame 0 is the whole lock image.
      lockSprite = new Sprite(image, image.getWidth(), image.getHeight());
    } catch(IOException exception) { exception.printStackTrace(); }
  }

  public final void releaseImages() {
    for(int i = 0; i < Difficulty.levelCount; i++) {
      this.squares[i] = null;
      this.bigSquares[i] = null;
    }
    this.fadeImage = null;
    lockSprite = null;
  }

  public final void reset() {
    selected = 0;
    // Starts the preview half its width beyond the right edge, fully hidden. bigSquares must
    // already be loaded.
    scrollX = Util.screenWidth + bigSquares[0].getWidth()/2;
    
    // Reloads progress so lock states reflect any level finished since the last visit.
    Difficulty.loadProgress();             
  }

 
  protected final void paint(Graphics g) {
    int squareY;
    
    g.setColor(0x000000);
    g.fillRect(0, 0, Util.screenWidth, Util.screenHeight);

    // The background image is shared with the main menu canvas.
    g.drawImage(midlet.menu.background, Util.screenWidth/2, Util.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
    g.drawImage(Util.overlayImage, Util.screenWidth/2, Util.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);


    
    // draw the level squares
    g.setColor(0xffffff);

    // center the column of squares vertically
    squareY = Difficulty.levelCount / 2 * squares[0].getHeight();
    // The column height is levelCount times the square height; half of it is subtracted from
    // mid-screen. With 5 squares of 48: 2*48 + 24 = 120, so the top is screenHeight/2 - 120.
    if( (Difficulty.levelCount % 2) != 0 ) {
      squareY = squareY + squares[0].getHeight()/2;
    }
    squareY = Util.screenHeight/2 - squareY;

    for(int i = 0; i < Difficulty.levelCount; i++) {
      g.drawImage(squares[i], 0, squareY, 
        Graphics.LEFT | Graphics.TOP);

      // paint lighted color on deselected levels
      if(selected != i) 
        g.drawImage(fadeImage, 0, squareY, 
          Graphics.LEFT | Graphics.TOP);
      // All squares are stepped by squares[0]'s height, so every square must share one size, as
      // loadImages makes them.
      squareY += squares[0].getHeight();
    }

    // draw big selected square - only if level is not last (more fun)
    if(selected < Difficulty.levelCount)
      g.drawImage(bigSquares[selected], scrollX, Util.screenHeight/2, 
        Graphics.HCENTER | Graphics.VCENTER);
    
    // draw level name and number
    // draw lock if the level is not unlocked 
    g.drawImage(Util.labelImage, scrollX, 2*Util.margin, Graphics.HCENTER | Graphics.TOP);
    g.setColor(0x000000);
    g.setFont(Util.labelFont);

    // The label text comes from the last entry of levelNames whatever levelCount is.
    if(selected == Difficulty.levelCount ) { // last level
      g.drawString(levelNames[levelNames.length - 1],
        scrollX - Util.labelFont.stringWidth(levelNames[levelNames.length - 1]) / 2,
        2*Util.margin + Util.labelImage.getHeight() / 2 -
        Util.labelFont.getHeight() / 2,
        Graphics.LEFT | Graphics.TOP);
    }
    
    // Each of the levelCount levels draws its name here, with the lock check first.
    if(selected < Difficulty.levelCount ) {        
      // draw a lock if locked
      if(Difficulty.unlocked[selected] == 0) {
        // The lock is drawn twice, centred on the left and right ends of the label, both at the
        // label's top.
        lockSprite.setFrame(0);
        lockSprite
          .setPosition(
            scrollX - Util.labelImage.getWidth() / 2 -
            lockSprite.getWidth() / 2, 2*Util.margin);
        lockSprite.paint(g);
        lockSprite
          .setPosition(
            scrollX + Util.labelImage.getWidth() / 2 -
            lockSprite.getWidth() / 2, 2*Util.margin);
        lockSprite.paint(g);
      }

      if(selected == 0) 
        g.drawString("Level 1", 
          scrollX - Util.labelFont.stringWidth("Level 1") / 2, 
          2*Util.margin + Util.labelImage.getHeight() / 2 - 
          Util.labelFont.getHeight() / 2,
          Graphics.LEFT | Graphics.TOP); 
        
        if(selected == 1)
        g.drawString("Level 2", 
          scrollX - Util.labelFont.stringWidth("Level 2") / 2, 
          2*Util.margin + Util.labelImage.getHeight() / 2 - 
          Util.labelFont.getHeight() / 2,
          Graphics.LEFT | Graphics.TOP);

      if(selected == 2) 
        g.drawString("Level 3", 
          scrollX - Util.labelFont.stringWidth("Level 3") / 2, 
          2*Util.margin + Util.labelImage.getHeight() / 2 - 
          Util.labelFont.getHeight() / 2,
          Graphics.LEFT | Graphics.TOP); 

      if(selected == 3) 
        g.drawString("Level 4", 
          scrollX - Util.labelFont.stringWidth("Level 4") / 2, 
          2*Util.margin + Util.labelImage.getHeight() / 2 - 
          Util.labelFont.getHeight() / 2,
          Graphics.LEFT | Graphics.TOP);

      if(selected == 4) 
        g.drawString("Level 5", 
          scrollX - Util.labelFont.stringWidth("Level 5") / 2, 
          2*Util.margin + Util.labelImage.getHeight() / 2 - 
          Util.labelFont.getHeight() / 2,
          Graphics.LEFT | Graphics.TOP);


    }
    // The back button sits in the bottom-right corner; pointerPressed tests the same rectangle.
    g.drawImage(Util.backImage, Util.screenWidth, Util.screenHeight, 
      Graphics.RIGHT | Graphics.BOTTOM);


    // A loaded ad image takes the place of the banner. It sits right of the column, at the top for
    // a level and centred vertically for the last entry; pointerPressed hit-tests only the top
    // band.
    if( unnamed.AdManager.adImage != null ) {
      if( selected == Difficulty.levelCount ) // last level
        g.drawImage(unnamed.AdManager.adImage, squares[0].getWidth(), Util.screenHeight/2, Graphics.LEFT | Graphics.VCENTER);
      else 
        g.drawImage(unnamed.AdManager.adImage, squares[0].getWidth(), 0, Graphics.LEFT | Graphics.TOP);
    } else {
      if( selected == Difficulty.levelCount ) // last level
        g.drawImage(Util.bannerImage, squares[0].getWidth(), Util.screenHeight/2, Graphics.LEFT | Graphics.VCENTER);
      else 
        g.drawImage(Util.bannerImage, squares[0].getWidth(), 0, Graphics.LEFT | Graphics.TOP);
    }
  }

  public final void keyPressed(int keyCode) {
    switch (keyCode) {
      case -7:
        
        break;
      case -6:
        
        break;
      case -2: // down
        // Down from the last entry wraps to 0, and up from 0 wraps to the last entry, so
        // levelCount + 1 entries are cycled.
        moveSelection(Difficulty.levelCount, 0, 1);
      break;

      case -1: // up
        moveSelection(0, Difficulty.levelCount, -1);
      break;
    }
  }


  public final void keyReleased(int keyCode) {
    switch (keyCode) {
      case -7: // back
        // Returns at once; the selection is kept in memory until the next reset.
        MenuCanvas.currentScreen = MenuCanvas.mainScreenId;
        return;
        
      case -6:
        
        break;

      case -5: // select
        activateSelected();
        break;

      case -4:
        
        break;
      case -3:
        
        break;
      case -2:
        
        break;
      case -1:
        
        break;
    }
  }

  /**
   * Locked levels (unlocked value not 1) ignore the request without feedback.
   */
  private void activateSelected() {
    if(selected < Difficulty.levelCount) {
      // only unlocked levels can be played
      if (Difficulty.unlocked[selected] == 1) {
        Difficulty.select(selected);
        // Picks the difficulty first, so the game screen loads with the chosen level.
        midlet.loadScreen(Util.gameScreen, GameCanvas.playingScreenId);
      }
    }
    else // last entry (more fun)
      midlet.showAdvertisement();
  }


  protected final void pointerPressed(int x, int y) {
    int squareY;
    int j;
    
    // Same centring sum as paint, so the touch slots line up with the drawn squares.
    j = Difficulty.levelCount / 2 * squares[0].getHeight();
    if( (Difficulty.levelCount % 2) != 0 ) {
      j = j + squares[0].getHeight()/2;
    }
    
    j = Util.screenHeight/2 - j;
    squareY = j;
    
    for(int i = 0; i < Difficulty.levelCount; i++) {

      if(x < squares[0].getWidth()) {
        // Strict comparisons mean a touch exactly on a border between two squares selects neither.
        if(squareY < y && squareY + squares[0].getHeight() > y) {
          // select the touched level
            selected = i;
            // Selecting by touch moves the preview offscreen. The play-button test below then
            // fails for this same tap, so choosing a level never starts it at once.
            scrollX = Util.screenWidth + bigSquares[0].getWidth()/2;
        }
      }
      squareY = squareY + squares[0].getHeight();
    }
    
    // check if back is pressed
    if(x > Util.screenWidth - Util.backImage.getWidth() && 
      y > Util.screenHeight - Util.backImage.getHeight()) {
      MenuCanvas.currentScreen = MenuCanvas.mainScreenId;
      return;
    }

    // check if play button is pressed
    if(x > scrollX - bigSquares[0].getWidth()/2 && 
      x < scrollX + bigSquares[0].getWidth()/2 && 
      y > Util.screenHeight/2 - bigSquares[0].getHeight()/2 && 
      y < Util.screenHeight/2 + bigSquares[0].getHeight()/2) {

      activateSelected();

      return;
    }

    if( unnamed.AdManager.adImage != null ) {
      if(x > squares[0].getWidth() && 
      y < unnamed.AdManager.adImage.getHeight()) {
        midlet.showAdvertisement();
        return;
      }
    } else {
        if(x > squares[0].getWidth() && 
          y < Util.bannerImage.getHeight()) {
          midlet.showAdvertisement();
          return;
        }
      }
  }

  /**
   * Moves by step, or jumps to wrapTo when the selection is already at last. Either way the
   * preview restarts its slide.
   */
  private void moveSelection(int last, int wrapTo, int step) {
    if(selected == last)
      selected = wrapTo;
    else
      selected = selected + step;

    scrollX = Util.screenWidth + bigSquares[0].getWidth()/2;
  }

  public final void update() {
    // The target is the centre of the area right of the column. For example, with a width of 320
    // and 48-pixel squares, the target is 48 + 136 = 184; the step is 6, so the preview can stop
    // up to 5 pixels past it.
    if(scrollX > squares[0].getWidth() + (Util.screenWidth - squares[0].getWidth())/2)
      scrollX -= (int)(Util.screenWidth*0.02);
  }

}
