/*
 * Holds the question panel for the game screen and, on levels 1 to 3, four picture sheets. Each
 * sheet is a 5x5 grid of frames. loadSprites builds images sized to the screen for
 * Difficulty.level, and reset must follow it because it reads panel and sprites. reset places the
 * panel and picks one of four answer slots at random from the play screen's buttons. It splits
 * that slot's picture id into a sheet index (row) and a frame within that sheet.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class QuestionPanel {
  public GameCanvas game;
  public Sprite panel; 
  /**
   * Top-left position for the panel; reset computes it per level.
   */
  public int panelX, panelY;

  /**
   * Picture id copied from the chosen button cell; it indexes across all four sheets in turn.
   */
  public int value;
  
  /**
   * The spritesheets are 5x5 grids, so each holds 25 frames; loadSprites divides the scaled sheet
   * by these counts to get the frame size.
   */
  private int picCols = 5; // number of columns in spritesheet
  private int picRows = 5; // number of rows in spritesheet
  /**
   * This must be declared before sprites and framesPerSheet, since their initialisers read it and
   * the fields are set in order.
   */
  private int picCount = 4;
  public Sprite[] sprites = new Sprite[picCount];
  /**
   * 25 frames per sheet, so ids 0..99 cover the four sheets.
   */
  private int framesPerSheet = picCols * picRows; 
  public int row;
  public int frame;
  public int slot;


  
  public QuestionPanel(GameCanvas game) {
    this.game = game;
  }
  
  public final void loadSprites() {

    if ( Difficulty.level == 0 ) {
      Image image = null;
      try {
        if (Util.screenHeight < Util.screenWidth) {
          // Level 0 uses a wide, flat panel: 50% by 10% of the height in landscape, or 60% by 20%
          // of the width in portrait.
          image = Util.scaleImage(Image.createImage("/page3/play/questions.png"),
            (int) (.50 * Util.screenHeight),
            (int) (.10 * Util.screenHeight));
        }
        else {
          image = Util.scaleImage(Image.createImage("/page3/play/questions.png"),
            (int) (.60 * Util.screenWidth),
            (int) (.20 * Util.screenWidth));
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }

      panel = new Sprite(image, image.getWidth(), image.getHeight());
    }
    else if ( Difficulty.level == 1 || Difficulty.level == 2 ||
      Difficulty.level == 3) {
      Image[] images = new Image[picCount];
      try {
        for(int i = 0; i < picCount; i++) {
          if (Util.screenHeight < Util.screenWidth) {
            // Each sheet is scaled to a whole multiple of the frame size, so dividing by picCols
            // and picRows below is exact. For example, a height of 240 gives 45-pixel frames on a
            // 225x225 sheet.
            images[i] = Util.scaleImage(
              Image.createImage("/page3/play/pics" + i + ".png"),
              (int) (.1875 * Util.screenHeight ) * picCols,
              (int) (.1875 * Util.screenHeight ) * picRows);
          }
          else {
            images[i] = Util.scaleImage(
              Image.createImage("/page3/play/pics" + i + ".png"),
              (int) (.25 * Util.screenWidth) * picCols,
              (int) (.25 * Util.screenWidth) * picRows);
          }
          sprites[i] = new Sprite(images[i], 
            images[i].getWidth() / picCols, images[i].getHeight() / picRows);
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
      Image image = null;
      try{
        if (Util.screenHeight < Util.screenWidth) {
          // On picture levels the panel is square: 25% of the height in landscape or 30% of the
          // width in portrait.
          image = Util.scaleImage(Image.createImage("/page3/play/questions.png"),
            (int) (.25 * Util.screenHeight),
            (int) (.25 * Util.screenHeight));
        }
        else {
          image = Util.scaleImage(Image.createImage("/page3/play/questions.png"),
            (int) (.30 * Util.screenWidth),
            (int) (.30 * Util.screenWidth));
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
      panel = new Sprite(image, image.getWidth(), image.getHeight());
    } 
  }
  
  public final void reset() {
    if ( Difficulty.level == 0 ) {
      // Level 0 puts the panel at a quarter of the width, while picture levels centre it; both sit
      // three banner heights below the top margin.
      panelX = Util.screenWidth/4 ;
      panelY = Util.margin + 3 * Util.bannerImage.getHeight();

    }
    else if ( Difficulty.level == 1 || Difficulty.level == 2 ||
      Difficulty.level == 3 ) {
      panelX = Util.screenWidth/2 - panel.getWidth()/2 ;
      panelY = Util.margin + 3 * Util.bannerImage.getHeight();
    }

    // Picks one of four shown options; value is a picture id shared across all sheets.
    slot = Util.randomInt(0, 3);
    value = game.playScreen.buttons.cellValues[slot];
    if ( Difficulty.level == 1 ) {
      // For example, value 37 gives row 1 and frame 12, which is the 13th frame of the second
      // sheet.
      row = value / framesPerSheet;
      frame = value % framesPerSheet;
      sprites[row].setFrame(frame);
    }
    else if ( Difficulty.level == 2 ) {
      row = value / framesPerSheet;
      frame = value % framesPerSheet;
    }
    else if ( Difficulty.level == 3 ) {
      row = value / framesPerSheet;
      frame = value % framesPerSheet;
      sprites[row].setFrame(frame);
    }


  }



}
