package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;
import unnamed.AppListener;
import unnamed.ResourceLoader;

/**
 * MIDlet entry point. startApp only creates the ResourceLoader; the canvases, sound and ads are
 * built later in constructorMainApp.
 */
public class midMain extends MIDlet implements AppListener {

    MenuCanvas menu;
    GameCanvas game;
    private LoadingCanvas canvas;
    public App sound;
    private AdManager adManager;
    private String appId = "YOUR_APP_ID";
    private String gameId = "YOUR_GAME_ID";
    private String facebookUrl = "https://www.facebook.com/pages/Example-Studio/1000000000000000";
    private ResourceLoader loader;
    private Displayable currentScreen;
    private int screenId = 0;

    public midMain() {
    }

    public void startApp() {
        loader = new ResourceLoader(this, gameId);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        menu = null;
        notifyDestroyed();
    }

    public void constructorMainApp(){
        adManager = new AdManager(this, appId);
        menu = new MenuCanvas(this);

        // Util.unit is 10% of screen height (320 px high gives 32). It is set before Util.init()
        // and before the canvases below are constructed.
        Util.unit = (int) (Util.screenHeight * 0.1);
        Util.init();
        game = new GameCanvas(this);
        sound = new App(this);
        canvas = new LoadingCanvas(this);
        new Controller(menu, game, canvas);
    }
    public void startMainApp (){
        // Reopens the screen last stored in screenId, with sub-screen -1 (the menu's intro).
        loadScreen(screenId, -1);
    }
    
    public void resumeMainApp(){
        loader.resume(currentScreen);
    }

    /**
     * Shows the ad when an ad image has been loaded, otherwise opens the fallback page. A failing
     * platformRequest is ignored.
     */
    public void showAdvertisement() {
        if (AdManager.adImage != null) {
            adManager.showAd();
        } else {
            try {
                platformRequest(facebookUrl);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Switches to the loading canvas and hands it the target screen id and sub-screen through
     * LoadingCanvas statics. Menu and game images are released after the loading canvas is
     * current, so the screen being opened must load its images again. Loading frame delay is a
     * quarter of screen width (240 gives 60).
     */
    public void loadScreen(int screenId, int subScreen) {
        this.screenId = screenId;

        Util.currentScreen = Util.loadingScreen;
        LoadingCanvas.targetSubScreen = subScreen;
        LoadingCanvas.targetScreen = screenId;
        canvas.frameDelay = 10;
        Util.frameDelay = 50;
        Display.getDisplay(this).setCurrent(canvas);

        menu.releaseImages();
        game.releaseImages();
        canvas.frameDelay = Util.screenWidth / 4;
    }

    /**
     * Does nothing until Util.ready. An id matching no known screen keeps the previous
     * currentScreen for the loader.
     */
    public void full() {
        if (Util.ready) {
            if (screenId == 0) {
                currentScreen = menu;
            } else if (screenId == Util.gameScreen) {
                currentScreen = game;
            } else if (screenId == Util.loadingScreen) {
                currentScreen = canvas;
            }
            loader.start();
        }
    }

    public void exitApp() {
        loader.stop();
    }

    public void beginApp() {
    }
}
