package MyGame;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Shared state of the game: the screen the loop runs, the screen size and frame delay, the sound
 * and orientation flags, and the fonts and images every screen draws with.
 */
public final class Util {

    /**
     * Screen the Controller runs: 0 the menu, gameScreen the game, loadingScreen the loader. It
     * starts at none of them, so the loop waits until startMainApp opens the first screen.
     */
    public static int currentScreen = -1;
    /**
     * 0 is the menu, 1 the game and 2 the loader; Controller compares currentScreen against these.
     */
    public static int gameScreen = 1;
    public static int loadingScreen = 2;

    public static int unit;
    public static int screenWidth;
    public static int screenHeight;
    /** Milliseconds the loop sleeps between frames. */
    public static int frameDelay = 50;
    public static int state;
    /**
     * Controller sets this after each load; tests wait on it.
     */
    public static boolean ready;
    /**
     * App.play checks this. Toggling it does not stop a sound that is already playing.
     */
    public static boolean soundOn = true;
    /** Orientation flags of the game canvas and the menu canvas. */
    public static boolean orientationOk = true;
    public static boolean correctOrientation = true;
    public static int margin;
    public static int titleGap;
    public static int highlightColor = 0xffcc00;

    public static Font font;
    public static Font smallFont;
    public static Font mediumFont;
    public static Font infoFont;
    public static Font largeFont;
    public static Font messageFont;
    public static Font labelFont;

    public static Image bottomBar;
    public static Image bannerImage;
    public static Image overlayImage;
    public static Image labelImage;
    public static Image backImage;
    public static Image titleImage;
    public static Image referenceImage;

    private static Random random = new Random();

    /**
     * Builds the fonts and the shared images; unit and the screen size must be set first.
     */
    public static void init() {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // This is built from the same spec as smallFont.
        mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        infoFont = mediumFont;
        largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        messageFont = largeFont;
        labelFont = font;

        // For example, a unit of 40 gives a margin of 20 and a title gap of 10.
        margin = unit / 2;
        titleGap = unit / 4;
        try {
            bottomBar = scaleImage(Image.createImage("/reusable/bar.png"), screenWidth * 5 / 6, unit);
            bannerImage = scaleImage(Image.createImage("/reusable/banner.png"), screenWidth * 3 / 4, unit);
            overlayImage = scaleImage(Image.createImage("/reusable/fade.png"), screenWidth, screenHeight);
            labelImage = scaleImage(Image.createImage("/reusable/label.png"), screenWidth / 2, unit);
            backImage = scaleImage(Image.createImage("/reusable/back.png"), unit, unit);
            titleImage = scaleImage(Image.createImage("/reusable/title.png"), screenWidth / 2, unit);
            referenceImage = scaleImage(Image.createImage("/reusable/button.png"), font.getHeight(), font.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resamples the image to width x height, nearest pixel, keeping its transparency.
     */
    public static Image scaleImage(Image image, int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Multiplying before dividing keeps the result below sourceHeight, e.g. row 39 of 40
            // from 100 rows is source row 97. Multiplying by sourceWidth then gives that row's
            // offset.
            int sourceRow = y * sourceHeight / height * sourceWidth;
            for (int x = 0; x < width; x++) {
                // x * sourceWidth / width is at most sourceWidth - 1, so the index stays inside
                // the row.
                scaled[y * width + x] = source[sourceRow + x * sourceWidth / width];
            }
        }
        // true keeps the alpha channel. A zero width or height makes createRGBImage throw.
        return Image.createRGBImage(scaled, width, height, true);
    }

    public static void toggleSound() {
        soundOn = !soundOn;
    }

    /**
     * A random number from low to high, both included.
     */
    public static int randomInt(int low, int high) {
        // nextInt needs a positive bound, so high must be at least low; randomInt(0, 3) gives 0 to
        // 3.
        return low + random.nextInt(high - low + 1);
    }

    /**
     * Fills values with distinct numbers from low up to, not including, high, and returns it.
     */
    public static int[] randomValues(int[] values, int low, int high) {
        for (int i = 0; i < values.length; i++) {
            // A repeat redraws the same slot through i--. This needs high - low to be at least
            // values.length, or the loop never ends.
            values[i] = low + random.nextInt(high - low);
            for (int j = 0; j < i; j++) {
                if (values[j] == values[i]) {
                    i--;
                    break;
                }
            }
        }
        return values;
    }
}
