package MyGame;

public final class AboutScreen {

  public AboutScreen(MenuCanvas menu) {}

  /**
   * Loading this screen sends the menu straight back to screen 0.
   */
  public final void loadImages() {
    MenuCanvas.currentScreen = 0;
  }
  
  public final void releaseImages() {
    MenuCanvas.currentScreen = 0;
  }

}
