package unnamed;

/**
 * Callback for position updates with pitch, roll and center coordinates.
 */
public interface PositionListener{  
    public void onPosition(int pitch,int roll,int centerX,int centerY);  
 }
