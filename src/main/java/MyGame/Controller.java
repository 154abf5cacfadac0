package MyGame;

/**
 * The game loop. Each frame it runs the screen Util.currentScreen names and sleeps
 * Util.frameDelay; on the loading screen it loads the screen midMain.loadScreen asked for and
 * shows it.
 */
public final class Controller implements Runnable {

    private MenuCanvas menu;
    private GameCanvas game;
    private LoadingCanvas loading;

    public Controller(MenuCanvas menu, GameCanvas game, LoadingCanvas loading) {
        this.menu = menu;
        this.game = game;
        this.loading = loading;
        // The loop thread starts as soon as this is built and never ends, so all three canvases
        // must exist first.
        new Thread(this).start();
    }

    public void run() {
        while (true) {
            try {
                if (Util.currentScreen == Util.loadingScreen) {
                    // loadScreen releases the old images after the loading canvas is current, so
                    // loading waits until it is shown and its delay has passed.
                    if (loading.isShown()) {
                        Thread.sleep(loading.frameDelay);
                        load();
                    }
                } else if (Util.currentScreen == 0) {
                    menu.updateFrame();
                } else if (Util.currentScreen == Util.gameScreen) {
                    game.update();
                }
                // This sleep runs on every pass, including passes where the loading canvas is not
                // yet shown.
                Thread.sleep(Util.frameDelay);
            } catch (Exception e) {
                // A screen switched from a key handler can release images during a frame; the
                // next frame goes on.
                e.printStackTrace();
            }
        }
    }

    private void load() {
        if (LoadingCanvas.targetScreen == 0) {
            menu.loadImages();
            menu.showScreen(LoadingCanvas.targetSubScreen);
            // Only the menu branch sets currentScreen here; the game branch leaves it to
            // game.show().
            Util.currentScreen = 0;
        } else if (LoadingCanvas.targetScreen == Util.gameScreen) {
            game.loadImages();
            game.show();
        }
        // This is set even when targetScreen names neither screen.
        Util.ready = true;
    }
}
