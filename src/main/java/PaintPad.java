import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Drawing canvas that keeps strokes in an off-screen image and also records them as a text sign of
 * base-36 coordinates.
 */
public class PaintPad extends Canvas {

    //-- Size of the component --
    private int width, height;
    
    /**
     * Every stroke goes into this image, and paint only copies it, so drawings survive repaints.
     */
    private Image       buffer;
    private Graphics    bufferGraphics;

    private int           lastX, lastY;
    /**
     * Replaced with an empty buffer whenever makeBuffer runs, so clear and resize also start a new
     * sign.
     */
    private StringBuffer  sign;
    /**
     * End point of the last encoded segment. A segment starting here is written without repeating
     * its start. makeBuffer sets both to -1, a point that no press can have, so a new sign begins
     * with no last end point.
     */
    private int           encodedX, encodedY;
    
    //-- CONSTRUCTOR ----------------------------------------------------------

    public PaintPad(int width,int height) { this.width=width; this.height = height; }

    //-- REQUEST SIZE METHODS -------------------------------------------------
    
    public Dimension preferredSize() {
        return new Dimension(width,height);
    }
    
    public Dimension minimumSize() {
        return preferredSize();
    }
    
    //-- INITIALIZATION -------------------------------------------------------

    public void addNotify() {
        // createImage needs the peer, so the buffer is made only after super.addNotify.
        super.addNotify();
        makeBuffer();
    }

    public void clear() {
        makeBuffer();
        repaint();
    }

    //-- MOUSE EVENT HANDLER --------------------------------------------------
    
    public boolean mouseDown(Event e,int x,int y) {
        lastX=x; lastY=y;
        bufferGraphics.setColor(getForeground());
        bufferGraphics.drawLine(x,y,x,y);
        appendSegment(x,y,x,y);
        repaint(x,y,1,1);
        return true;
    }

    public void resize(Dimension currentSize) { resize(currentSize.width,currentSize.height); }

    public void resize(int currentWidth,int currentHeight) {
        super.resize(currentWidth,currentHeight);
        height=currentHeight;
        width=currentWidth;

        // The old content is copied onto the new buffer; pixels beyond the new size are cut off.
        Image  oldImage = buffer;
        makeBuffer();
        bufferGraphics.drawImage(oldImage,0,0,this);
        repaint();
    }
    
    public boolean mouseDrag(Event e,int x,int y) {
        bufferGraphics.setColor(getForeground());
        bufferGraphics.drawLine(lastX,lastY,x,y);
        appendSegment(lastX,lastY,x,y);
        // The repaint box covers both end points inclusively, e.g. (10,5) to (7,9) gives left 7,
        // top 5, width 4, height 5.
        int  left=0,top=0,width=0,height=0;
        if (x<lastX) { left=x; width=lastX-x+1; }
        else         { left=lastX; width=x-lastX+1;}
        if (y<lastY) { top=y; height=lastY-y+1; }
        else         { top=lastY; height=y-lastY+1; }
        lastX=x;
        lastY=y;
        repaint(left,top,width,height);
        return true;
    }

    //-- GRAPHICS METHODS -----------------------------------------------------
    
    public void paint(Graphics g) { g.drawImage(buffer,0,0,this); }
    
    //-- BUFFER METHODS -------------------------------------------------------
    
    protected void makeBuffer() {
        buffer=createImage(width,height);
        bufferGraphics=buffer.getGraphics();
        sign=new StringBuffer();
        encodedX=encodedY=-1;
    }

    //-- GET METHODS ----------------------------------------------------------
    
    public Image getImage() {  return buffer; }
    public StringBuffer getSign() { return sign; }

    /** Encodes a line segment into the sign; '*' marks a single point or a continued stroke. */
    private void appendSegment(int startX,int startY,int endX,int endY) {
        
        if ((encodedX==startX) && (encodedY==startY)) {
            if ((startX!=endX) || (startY!=endY)){
                // A trailing '*' here marks a lone point just written at this start. It is dropped
                // so that point becomes the stroke start; otherwise '*' is appended to mark a
                // continuation. Press at (10,20) writes "0a0k*"; a drag to (11,20) gives
                // "0a0k0b0k"; a further drag to (12,20) appends "*0c0k".
                int length=sign.length()-1;
                if (length>0 && sign.charAt(length)=='*')
                     sign.setLength(length);
                else sign.append('*');
                appendCoordinate(endX); appendCoordinate(endY);
            }
        } else {
            appendCoordinate(startX);
            appendCoordinate(startY);
            // A zero-length segment with a new start is a lone point, marked by '*'.
            if ((startX==endX) && (startY==endY))
                 sign.append('*');
            else {
                appendCoordinate(endX);
                appendCoordinate(endY);
            }
        }
        encodedX=endX; encodedY=endY;
    }
    
    /** Appends a coordinate clamped to 0..1295 as two base-36 digits. */
    private void appendCoordinate(int value) {
        // 1295 is "zz", the largest two-digit base-36 value, so every coordinate takes exactly two
        // characters; 7 becomes "07".
        if (value>1295)      value=1295;
        else if (value<0)    value=0;
        String text=Integer.toString(value,36);
        if (text.length()<2) sign.append("0");
        sign.append(text);
    }

}// end of class
