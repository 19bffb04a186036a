/*
 * Drives one touch panel. init creates a grid view, a background image and a touch overlay for the
 * given container, and the layout and visibility methods size them and add them to it. Touch
 * events reach handlePointerMove through PanelTouchListener, which shares the pointer history,
 * swipe flags and zone fields with this class; handlePointerMove turns movement into
 * absolute-position reports and zone steps. Taps arrive through the class's own GestureDetector,
 * and accelerometer readings arrive once configureSensors enables them. Results leave only through
 * protected hooks such as onMoveLeft, onZoom or onTouchPosition, which are empty in this class;
 * init must run before the other calls, and createLabel must run before the label methods.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public class TouchPanel implements  SensorEventListener, GestureDetector.OnGestureListener {
  private SensorManager sensorManager;
  private ImageView backgroundView;
  private GridView gridView;
  private ImageView touchPanel;
  protected int panelWidth;
  protected int panelHeight;
  protected TextView label;
  protected RelativeLayout.LayoutParams labelParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  private RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
  private RelativeLayout.LayoutParams touchParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
  private RelativeLayout.LayoutParams screenParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

  /**
   * Set only by configureSensors; these flags choose which parts of handlePointerMove run and
   * whether the accelerometer listener is registered.
   */
  private boolean absoluteEnabled=false;
  private boolean swipeEnabled=false;
  private boolean sensorEnabled=false;
  /**
   * Pointer count kept by PanelTouchListener; a value of 0 makes it ignore up events.
   */
  int activePointers=0;
  protected KeyBackground context;
  protected KeyContainerLayout container;
  /**
   * Current swipe step on each axis; the handleHorizontal and handleVertical methods move it one
   * step per accepted swipe, and PanelTouchListener resets it to Mid on each new finger.
   */
  HorizontalZone horizontalZone=HorizontalZone.Mid;
  Direction verticalZone=Direction.Mid;
  GestureDetector gestureDetector=new GestureDetector(this);
  /**
   * Per-pointer positions indexed as [age][pointer id], where age 0 is the newest; code reads and
   * writes ages 0 to 3 for ids 0 and 1.
   */
  int[][] xHistory;
  int[][] yHistory;
  int[] startX;
  int[] startY;
  /**
   * True while the previous accepted movement on that axis went that way; a false flag makes the
   * next movement a fresh swipe with its distance reset.
   */
  boolean leftSwipeActive;
  boolean rightSwipeActive;
  boolean upSwipeActive;
  /**
   * Movement accumulated since a fresh swipe began in that direction, compared with
   * SWIPE_DISTANCE_THRESHOLD.
   */
  private int leftDistance;
  private int rightDistance;
  private int upDistance;
  private int downDistance;

  public TouchPanel() {
	  gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
    xHistory=new int[5][];
    yHistory=new int[5][];
    startX=new int[2];
    startY=new int[2];
    startY[0]=0; startX[0]=0;
    startY[1]=0; startX[1]=0;
    for (int i=0; i<5; i++){
      xHistory[i]=new int[2];
      yHistory[i]=new int[2];
    }
  }

  /**
   * With cummulate false the step is taken at once; otherwise it waits until dst reaches 140. Mid
   * goes to Up with onMoveUp(1), Down returns to Mid with onReturnToCenter, and Up stays where it
   * is.
   */
  private void handleVerticalUp(int dst,boolean cummulate,MotionEvent e){
	  if (!cummulate||dst >= SWIPE_DISTANCE_THRESHOLD){ 
	    try{
        switch (verticalZone){
	        case Mid:
	          verticalZone=Direction.Up;
	          scaledX(e, lastPointer);
            onMoveUp(1); 
	        break;
	        case Down:
	          verticalZone=Direction.Mid;
	          onReturnToCenter();
	        break;
        }
        
    }catch(Exception ea){showError("Error 409 "+ea.getMessage() );} 
	  }
   
  }


  /**
   * Looks up the pointer by id, multiplies its x by scaleX and truncates; any exception, such as
   * for an id absent from the event, yields 0.
   */
  int scaledX(MotionEvent event,int index){
    int ret=0;
    try { ret = (int) (event.getX(event.findPointerIndex(index)) * scaleX); }catch(Exception e){ret=0;}
    return ret;
  }

  float scaleX=1;

  

  /**
   * A leftward swipe steps the horizontal zone: Mid to Left with onMoveRight(1), Right back to Mid
   * with onReturnToCenter, Left to Left2 with onMoveRight(2), and Right2 to Right with
   * onMoveLeft(1); Left2 has no further step.
   */
  private	void handleHorizontalLeft(int dst,boolean cummulate){
	  if (!cummulate||dst>=SWIPE_DISTANCE_THRESHOLD){  
        try{ switch (horizontalZone){
		        case Mid:
		          horizontalZone=HorizontalZone.Left;
		          onMoveRight(1);
		        break;
		        case Right:
		          horizontalZone=HorizontalZone.Mid;
		          onReturnToCenter();  
		        break;
		        case Left:
		          onMoveRight(2);
		          horizontalZone=HorizontalZone.Left2;
		        break;
		        case Right2:
		          onMoveLeft(1);
		          horizontalZone=HorizontalZone.Right;
		        break;          
        } }catch(Exception ea){showError("Error 407 "+ea.getMessage() );} 
        
      
	  }
  }

  /**
   * Mirror of handleHorizontalLeft: Mid to Right with onMoveLeft(1), Left to Mid, Right to Right2
   * with onMoveLeft(2), and Left2 to Left with onMoveRight(1); Right2 stays.
   */
  private void handleHorizontalRight(int dst,boolean cummulate){
	  if (!cummulate||dst>=SWIPE_DISTANCE_THRESHOLD){
        try{ switch (horizontalZone){
		        case Mid:
		          horizontalZone=HorizontalZone.Right;
		          onMoveLeft(1);
		        break;
		        case Left:
		          horizontalZone=HorizontalZone.Mid;
                  onReturnToCenter();
		        break;
		        case Right:
		          onMoveLeft(2);
		          horizontalZone=HorizontalZone.Right2;
		        break;
		        case Left2:
		          onMoveRight(1);
		          horizontalZone=HorizontalZone.Left;
		        break;         
        } }catch(Exception ea){showError("Error 408 "+ea.getMessage() );} 

		  
		  
	   }
  }



  /**
   * Called by DoubleTapListener; empty in this class.
   */
  protected void onDoubleTap(){

  }
  /**
   * Mirror of handleVerticalUp: Mid goes to Down with onMoveDown(1), Up returns to Mid with
   * onReturnToCenter, and Down stays.
   */
  private void handleVerticalDown(int dst,boolean cummulate,MotionEvent e){
	  if (!cummulate||dst >= SWIPE_DISTANCE_THRESHOLD){ 
	    try{
        switch (verticalZone){
	        case Mid:
	          verticalZone=Direction.Down;
	          scaledX(e, lastPointer);
            onMoveDown(1); 
	        break;
	        case Up:
	          verticalZone=Direction.Mid; // stredne
	          onReturnToCenter();
	        break;
        }
        
    }catch(Exception ea){showError("Error 410 "+ea.getMessage() );} 
	  }
   
  }


  float scaleY=1;
  /**
   * Same lookup as scaledX, for y and scaleY; failures also give 0.
   */
  int scaledY(MotionEvent event,int index){
    int ret=0;
    try { ret = (int) (event.getY(event.findPointerIndex(index)) * scaleY); }catch(Exception e){ret=0;}
	return ret;
  }
  protected void onReturnToCenter(){
	  
  }
  //Sensor Methods --------------------------------------------

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
      
  }
  

  
  @Override
  public void onSensorChanged(SensorEvent event) {
    
    // values[2], [1] and [0] are passed as x, y and z, so the hook receives the axes in reverse
    // order.
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
		        onAccelerometer(event.values[2], event.values[1], event.values[0]);
    }
  }
  protected void onAccelerometer(float x, float y, float z){
	  
  }

  //Gesture Methods ------------------------------------------
   public boolean onDown(MotionEvent e) {  
    return false;
   }  
   
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {  
    return false;  
   }  
   public void onLongPress(MotionEvent e) {
	    
	   }
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	     float distanceY) {
	    return false;
	   }
   public void onShowPress(MotionEvent e) {
	    
	   }
   /**
    * The up event of each tap reaches the onSingleTap hook.
    */
   public boolean onSingleTapUp(MotionEvent e) {
	    onSingleTap();
	    return false;
	   }
   protected void onSingleTap(){
	   
   } 
   
  //Main Methods ------------------------------------------------
  public void showLabel(int left,int top,int width,int height){
	  // A second call throws because the label already has a parent, and the catch swallows it, so
	  // later calls only reposition the label. The width and height become the divisors for
	  // absolute positions.
	  try{	  container.addView(label); 	  } catch (Exception e) {}
		labelParams.leftMargin=left;
		labelParams.topMargin=top;
		labelParams.height=height;
		labelParams.width=width;
		label.setLayoutParams(labelParams);
		this.panelHeight=height;
		this.panelWidth=width;
  }
  protected void onZoom(int zoom){
	  
  }
  int lastSpan;
  private int lastPointer;
  private int containerWidth;
  private int containerHeight;
  boolean zoomEnabled;
  boolean zoomOutActive;
  boolean zoomInActive;
  // minimum accumulated swipe distance before a repeated zone change
  private static final int SWIPE_DISTANCE_THRESHOLD=140;
  public void setLabelStyle(int alpha,int red,int green,int blue){
	      // The alpha argument is ignored: the color is opaque, and the text size is fixed at 16.
	      label.setTextColor(Color.argb(255,red,green,blue));
	      label.setTextSize(16);
	      label.setVisibility(View.VISIBLE);
  }


  
  /**
   * Each call raises one view to the top, so the touch overlay ends above the label and the
   * background.
   */
  protected void bringPanelsToFront(){
    backgroundView.bringToFront();
    label.bringToFront();
    touchPanel.bringToFront();
  }
  protected void onMoveLeft(int zone){}
  protected void onTouchStart(int x, int y,int pointer){}
  protected void onMoveRight(int zone){}
  protected void onTouchEnd(int lastX, int lastY,int pointer){}
  



  protected void onMoveUp(int zone){}

  protected void onTouchPosition(int pitch,int roll,int fX,int fY){}

  protected void onMoveDown(int zone){}


  //Public Methods ---------------------------------------------

  public void attachListeners(){
	  try{
		  // Needs the overlay view, so init creates it before calling this method.
		  container.registerTouchTarget(this.touchPanel,context);
	      touchPanel.setOnTouchListener(new PanelTouchListener(this));
	      touchPanel.setOnClickListener(new PanelClickListener(this));
	  }catch(Exception ea){showError("Error 414 "+ea.getMessage() );} 
  }
  
  public final void showError(String msg){
		// Every catch that reports an error goes through here; the dialog needs the context set by
		// init.
		AlertDialog.Builder dialog=new AlertDialog.Builder(context);
		dialog.setTitle("Error");
		dialog.setMessage(msg);
		dialog.setPositiveButton("OK", new ErrorDialogListener(this));
		dialog.show();
	  }
  
  
  public final void createLabel() {
	  // Needs the context from init; showLabel, setLabelStyle and setLabelText all use this label.
	  label=new TextView(context);

		label.setTypeface(null,Typeface.NORMAL);
		label.setGravity(Gravity.CENTER);
	
  }
  public void setLabelText(String text){
	      label.setText(text);
  }
  /**
   * Starts at 22 and steps down one size at a time while text size times character count exceeds
   * 1.5 times boxWidth, stopping after size 9 is set. At one pixel per sp, 10 characters in a
   * 100-pixel box stop at 15, since 15 times 10 is not above 150.
   */
  public static void fitTextSize(TextView label,int boxWidth) { 

		    // start with big
		    label.setTextSize(22);
		    int length=((String) label.getText()).length();
		    for (int size=22;label.getTextSize()*length>boxWidth*1.5;size--) {
		      // shrink the text size
		      label.setTextSize(size);
		      if (size<10) break;
		    }
   
    }
  public final void setImage(int id){
    // An id of 0 leaves the current image in place.
    if ((id!=0))
    	try{backgroundView.setImageResource(id);} catch (Exception ea){showError("Error 402 "+ea.getMessage() );}
  }
  
  /**
   * Hides the background and the overlay but not the grid, and stops accelerometer updates if they
   * are on; sensorEnabled stays set.
   */
  public void hide(){
	try{
	    backgroundView.setVisibility(View.GONE);   
	    touchPanel.setVisibility(View.GONE);   
	    if (sensorEnabled) sensorManager.unregisterListener(this);  
	  }catch(Exception ea){}     
  }
  
  public final void setTouchPanelBounds(int left,int top,int width,int height){
	  try{
		  touchParams.leftMargin=left;
		  touchParams.topMargin=top;
		  touchParams.height=height;
		  touchParams.width=width;
		  touchPanel.setLayoutParams(touchParams);
	  }catch (Exception ea){showError("Error 403 "+ea.getMessage() );} 
  }
  
  /**
   * With forTouch, the overlay receives the very same LayoutParams object as the background, so
   * both share one frame.
   */
  public void layoutPanel(int left,int top,int width,int height,boolean forTouch){
	  try {
		                                                          
		  	imageParams.leftMargin=left;
		  	imageParams.topMargin=top;
		  	imageParams.height=height;
		  	imageParams.width=width;
		  	backgroundView.setLayoutParams(imageParams);

		  	Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		  	screenParams.leftMargin=0;
		  	screenParams.topMargin=0;
		  	screenParams.height=display.getHeight();
		  	screenParams.width=display.getWidth();

		  	if (forTouch)
		  	  touchPanel.setLayoutParams(imageParams);
		  	
	} catch (Exception ea) {showError("Error 403 "+ea.getMessage() );   }
	  
  }

  public final void configureSensors(boolean absolute,boolean swipe,boolean sensor,boolean zoom){
	  // A listener registered by an earlier call goes first, so it is neither doubled nor left behind.
	  if (sensorEnabled) sensorManager.unregisterListener(this);
	  this.sensorEnabled=sensor;
	  this.absoluteEnabled=absolute;
	  this.swipeEnabled=swipe;
	  // PanelTouchListener reads this flag to choose pinch handling for two fingers.
	  this.zoomEnabled=zoom;
	  if (sensorEnabled){
		  sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		  // Registration happens on every call with sensor set; hide() and the next call unregister.
		  sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	  }
	  
  }

  

  /**
   * Called for each move with pointer id 0 or 1.
   */
  protected final void handlePointerMove(MotionEvent e,int index){ 
	  try{
		  // An id missing from the event ends processing before the history changes.
		  if (e.findPointerIndex(index)==-1) return;
        lastPointer=index;
        // movement against the history before it is shifted
        int dstX=scaledX(e,lastPointer)-xHistory[1][index];
        int dstY=scaledY(e,lastPointer)-yHistory[1][index];
		    // The history shifts down one slot per call, and slot 0 then takes the current
		    // position.
		    xHistory[3][index]=xHistory[2][index];
        yHistory[3][index]=yHistory[2][index];
        xHistory[2][index]=xHistory[1][index];
        yHistory[2][index]=yHistory[1][index];
        xHistory[1][index]=xHistory[0][index];
        yHistory[1][index]=yHistory[0][index];

		int shiftX=scaledX(e,lastPointer)-xHistory[1][index];
		int shiftY=scaledY(e,lastPointer)-yHistory[1][index];

	    xHistory[0][index]=scaledX(e,lastPointer);
	    yHistory[0][index]=scaledY(e,lastPointer);

    if (absoluteEnabled){
    	try{
    	// Absolute mode maps the position onto 0..65535 of the panel size: y 240 in a 480-high
    	// panel gives pitch 32767. A zero panel size throws and is reported through showError, and
    	// points with either value below 5 are dropped.
    	int scaledX=scaledX(e,lastPointer);int pitch=(scaledY(e,lastPointer))*65535/panelHeight;int roll=(scaledX*65535)/panelWidth;
    	if ( (pitch>=5)&&(roll>=5)){
				onTouchPosition(roll,pitch,scaledX(e,lastPointer),scaledY(e,lastPointer));
    	}
    	}catch(Exception ea){showError("Error 405 "+ea.getMessage() );}     
    }
    
	   
	 if (swipeEnabled){  	    
		    
		    // The larger component picks the axis, and ties go horizontal. Because dst is measured
		    // against slot 1, it spans two moves: a history of 100 then 90 and a new x of 120 give
		    // dstX 30.
		    if (Math.abs(dstX)<Math.abs(dstY)){
		 		
		    // Movements under 10 are dropped, but only after the history has already shifted.
		    if (Math.abs(dstY)<10) return;

		        try{
			         if (dstY<0){
				     		 	if (this.upSwipeActive==false){ // was released?
							    	this.upDistance=0; 
							    	handleVerticalUp(upDistance,false,e);
		   		         }
				     		 	else {
							    	// Later upward moves add up until they reach 140. At 30 per
							    	// move the step comes at the fifth move (150), and because the
							    	// distance is not reset after a step, every further move in
							    	// that direction reaches the handler again.
							    	this.upDistance=this.upDistance+Math.abs(dstY);
		   		                handleVerticalUp(upDistance,true,e);
				     		 	}
		                this.upSwipeActive=true;
		      	     } 
				     		 	
			         if (dstY>0){
	     		 		// The down branch restarts its distance when the previous vertical move
	     		 		// went upward, so upSwipeActive serves both directions.
	     		 		if (this.upSwipeActive==true){ // was released?
	     		 			this.downDistance=0;
	     		 			handleVerticalDown(downDistance,false,e);
	     		 		}
				     		 	else {
						    	this.downDistance=this.downDistance+Math.abs(dstY);
	   		                    handleVerticalDown(downDistance,true,e);
				     		 	}
			         this.upSwipeActive=false;
	            } 
		    }catch(Exception ea){showError("Error 406 "+ea.getMessage() );}     
	              
	   }
	  else { // Horizontal Condition
		  if (Math.abs(dstX)<10) return; // Skip small movements
		   
		        try{
				     if (dstX<0){  // Detect Left
				     		 if (this.leftSwipeActive==false){ // was released?
					    	 this.leftDistance=0; 
					    	 handleHorizontalLeft(leftDistance,false);
				            }
				     		 else {
				     			this.leftDistance=this.leftDistance+Math.abs(dstX);
			   		            handleHorizontalLeft(leftDistance,true);
				     		 }
			            // Moving left clears the right flag, so the next rightward move is a fresh
			            // swipe that steps at once.
			            this.rightSwipeActive=false;
				        this.leftSwipeActive=true;
	                } 

				     if (dstX>0){
				     		 if (this.rightSwipeActive==false){ // was released?
					    	 this.rightDistance=0;
					    	 handleHorizontalRight(this.rightDistance,false);
				            }
				     		 else {
					    	 this.rightDistance=this.rightDistance+Math.abs(dstX);
				     		 handleHorizontalRight(this.rightDistance,true);
		            		 }
				        this.leftSwipeActive=false;
				        this.rightSwipeActive=true;
	                } 
		    }catch(Exception ea){showError("Error 406 "+ea.getMessage() );}     
		               
	  }
      
	   }
	  }catch (Exception ea){showError("Error 404 "+ea.getMessage() );}
  }
  
 

  
/**
 * getHeight and getWidth return 0 if the container has not been laid out yet, which leaves a zero
 * panel size until showLabel sets one. attachListeners comes last because it needs the overlay
 * view.
 */
public final void init(KeyBackground context,KeyContainerLayout container){
	  try {
		  this.container=container;
		  this.context=context;
		this.gridView=new GridView(context); 
		this.backgroundView=new ImageView(context);
		this.touchPanel=new ImageView(context);
      touchPanel.setTag("touchPanel");
    backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
	this.containerHeight=container.getHeight();
	this.containerWidth=container.getWidth();
    this.panelHeight=containerHeight;
    this.panelWidth=containerWidth;
		  this.attachListeners();
	} catch (Exception ea) {showError("Error 401 "+ea.getMessage() );   }
	  
}
  
public final void setGridColor(short alpha,short red,short green,short blue){
	  this.gridView.setBackgroundColor(Color.argb(alpha,red,green,blue));
	  
}

  

  public final void setVisible(int visibility){
	  // Only VISIBLE shows the views; any other value, including INVISIBLE, becomes GONE.
	  if (visibility==View.VISIBLE){
	    gridView.setVisibility(View.VISIBLE);
	    backgroundView.setVisibility(View.VISIBLE);
	    touchPanel.setVisibility(View.VISIBLE);   
	  }
	  else {
	    gridView.setVisibility(View.GONE);
	    backgroundView.setVisibility(View.GONE);
	    touchPanel.setVisibility(View.GONE);   
	  }
	try {
		// Adding is attempted on every call. After the first call the grid already has a parent,
		// so the add throws and the catch skips the rest. Each view is therefore added once, in
		// the order grid, background, overlay, and the overlay draws on top.
		container.addView(gridView);
	    container.addView(backgroundView);
	    container.addView(touchPanel);
	} catch (Exception ea) {  }
  }
 
public final void layoutGrid(boolean useGrid,boolean attachBottom,boolean attachRight,boolean attachCenter,int step,int width,int height,int xDelta,int yDelta){
	// each flag insets one side of the grid by one step
	int byy=0;
	int byx=0;
	if (useGrid){
		byy=step;
	}
	if (attachCenter){
		byx=step;
	}
  
    try{
      RelativeLayout.LayoutParams glp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);	  
      // Example: step 10, width 200, height 100, both deltas 5 and all flags set give margins of
      // 15 and 15, height 90 and width 190.
      glp.leftMargin=byx+xDelta;
      glp.topMargin=byy+yDelta;
      glp.height=height-(attachRight?step:0);
      glp.width=width-(attachBottom?step:0);
      gridView.setLayoutParams(glp);     
    }catch(Exception ex){this.showError("Error213");}
  }
}
