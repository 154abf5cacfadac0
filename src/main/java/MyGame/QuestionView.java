package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class QuestionView {
  public GameCanvas canvas;
  public Sprite questionSprite; 
  public int questionX, questionY;

  public int answer;
  
  /**
   * The spritesheets are 5x5 grids, so each holds 25 frames; loadImages divides the scaled sheet
   * by these counts to get the frame size.
   */
  private int picCols = 5; // number of columns in spritesheet
  private int picRows = 5; // number of rows in spritesheet
  private int picCount = 4;
  public Sprite[] picSprites = new Sprite[picCount];
  private int framesPerSheet = picCols * picRows; 
  public int row;
  public int column;
  public int index;


  
  public QuestionView(GameCanvas canvas) {
    this.canvas = canvas;
  }
  
  public final void loadImages() {

    if ( Difficulty.current == 0 ) {
      Image image = null;
      try {
        if (Util.screenHeight < Util.screenWidth) {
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

      // If the image failed to load it is still null here and Sprite creation fails.
      questionSprite = new Sprite(image, image.getWidth(), image.getHeight());
    }
    else if ( Difficulty.current == 1 || Difficulty.current == 2 ||
      Difficulty.current == 3) {
      Image[] images = new Image[picCount];
      try {
        for(int i = 0; i < picCount; i++) {
          if (Util.screenHeight < Util.screenWidth) {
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
          picSprites[i] = new Sprite(images[i], 
            images[i].getWidth() / picCols, images[i].getHeight() / picRows);
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
      Image image = null;
      try{
        if (Util.screenHeight < Util.screenWidth) {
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
      questionSprite = new Sprite(image, image.getWidth(), image.getHeight());
    } 
  }
  
  public final void layout() {
    if ( Difficulty.current == 0 ) {
      questionX = Util.screenWidth/4 ;
      questionY = Util.margin + 3 * canvas.menu.header.image.getHeight();

    }
    else if ( Difficulty.current == 1 || Difficulty.current == 2 ||
      Difficulty.current == 3 ) {
      questionX = Util.screenWidth/2 - questionSprite.getWidth()/2 ;
      questionY = Util.margin + 3 * canvas.menu.header.image.getHeight();
    }

    // Picks one of four shown options; answer is a picture id shared across all sheets.
    index = Util.randomInt(0, 3);
    answer = canvas.menu.options.picIds[index];
    if ( Difficulty.current == 1 ) {
      // Id to sheet and frame: with 25 frames per sheet, id 57 is sheet 2, frame 7. Ids must stay
      // below picCount*25 = 100.
      row = answer / framesPerSheet;
      column = answer % framesPerSheet;
      picSprites[row].setFrame(column);
    }
    else if ( Difficulty.current == 2 ) {
      row = answer / framesPerSheet;
      column = answer % framesPerSheet;
    }
    else if ( Difficulty.current == 3 ) {
      row = answer / framesPerSheet;
      column = answer % framesPerSheet;
      picSprites[row].setFrame(column);
    }


  }



}
