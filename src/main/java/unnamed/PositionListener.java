package unnamed;

/**
 * Callback for the position of a view: its left and top edge, its width and height.
 */
public interface PositionListener{  
    public void onPosition(int left,int top,int width,int height);  
 }
