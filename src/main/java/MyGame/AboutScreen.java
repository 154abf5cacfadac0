package MyGame;

public final class AboutScreen {

  public AboutScreen(MenuCanvas menu) {}

  /**
   * A key release on this screen sends the menu straight back to screen 0.
   */
  public final void keyReleased() {
    MenuCanvas.currentScreen = 0;
  }
  
  public final void pointerReleased() {
    MenuCanvas.currentScreen = 0;
  }

}
