package MyGame;

public final class AboutScreen {

  public AboutScreen(MenuCanvas menu) {}

  /**
   * A key release on this screen sends the menu straight back to screen 0.
   */
  public final void keyReleased() {
    MenuCanvas.currentScreen = MenuCanvas.mainScreenId;
  }
  
  public final void pointerReleased() {
    MenuCanvas.currentScreen = MenuCanvas.mainScreenId;
  }

}
