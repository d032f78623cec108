import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.net.URL;

//-- APPLET---------------------------------------------------------------------

/** SignPad is a component that allows the user to paint. */
public class SignPad extends Applet {
    //-- STATIC VARIABLES -----------------------------------------------------
    
    /** Helper variable for printing project information. */
    private static boolean initialized=false;
    
    //-- OTHER VARIABLES --
    
    /** Toolkit. */
    private Toolkit toolkit;
    
    /** The frame that contains this component. */
    private Frame frame;
    
    /** Drawing surface. */
    private PaintPad pad;

    /** Status bar message. */
    private String message;
    
    /** Type of frame cursor to be displayed when cursor is over SignPad area. */
    private int cursor;
    
    /** URL target. */
    private String target;
    
    private String unusedText;
    private Color  background, foreground;
    private URL    url;
    private Graphics graphics;
    
    //-- INFO METHOD ----------------------------------------------------------

    public String getAppletInfo() {
        return "SignPad (ver. 1.0.0) Copyright (c) 2002 Acme Widgets LLC. (www.acme-widgets.example)";
    }

    //-- NEW METHODS ----------------------------------------------------------

    public void clear()  { pad.clear(); }

    /**
     * The sign starts with the applet's width and height in base 36, followed by the stroke data.
     */
    public String getSign() {
        String widthString=Integer.toString(size().width,36);
        if (widthString.length()<2) widthString="0"+widthString;
        String heightString=Integer.toString(size().height,36);
        if (heightString.length()<2) heightString="0"+heightString;
        return widthString+heightString+pad.getSign().toString();
    }
    
    //-- INITIALIZATION METHODS -----------------------------------------------
    
    public void init() {

        toolkit=getToolkit();

        //-- Mouse cursor --

        cursor=parseCursor(getParameter("CURSOR"),Frame.DEFAULT_CURSOR);

        //-- URL --
        
        target=getParameter("TARGET");
        
        //-- Optional status text message --

        message=getParameter("MESSAGE");

        //-- SignPad's colors --

        background=parseColor(getParameter("BACKGROUND"),Color.white);
        // Missing or unparsable colors fall back to white background and black ink.
        foreground=parseColor(getParameter("FOREGROUND"),Color.black);

        //-- Create and add PaintPad --
        setLayout(new BorderLayout());
        // The pad starts at the applet's size at init; the center position of BorderLayout then
        // stretches it to fill the applet.
        pad=new PaintPad(size().width,size().height);
        pad.setBackground(background);
        pad.setForeground(foreground);
        this.add("Center",pad);

        //-- Get frame enclosing this component --
        
        Component parent=this.getParent();
        // The cursor is set through Frame.setCursor, so the container chain is climbed to the
        // enclosing Frame.
        while (!(parent instanceof Frame))
            parent=parent.getParent();
        frame=(Frame) parent;
        // The wait cursor stays until start applies the configured cursor.
        frame.setCursor(Frame.WAIT_CURSOR);

        //-- Display the information about the project --
        
        if (!initialized) {
            // initialized is static, so the info line prints only once per loaded class, even for
            // several applet instances.
            System.out.println(getAppletInfo());
        }
        initialized=true;

    }

    public void start() {
        repaint();
        frame.setCursor(cursor);
    }
    
    /**
     * Calls paint directly, so the applet area is not cleared first; the pad draws its own buffer.
     */
    public void update(Graphics g) { paint(g); }

    public void paint(Graphics g) { }

    private void restoreCursor () { frame.setCursor(cursor); }

    //-- EVENT HANDLERS --

    public boolean mouseEnter(Event e, int x, int y) {
        // Entering re-applies the configured cursor and shows MESSAGE only when it was given.
        restoreCursor();
        if (message!=null) showStatus(message);
        return true;
    }

    public boolean mouseExit(Event e,int x,int y) { restoreCursor(); showStatus(""); return true; }

    //-- HELPER METHODS --
        
    /** Creates and returns color value that is significantly different from given
     * color.
     * Shifting the color by half of the maximum value in each RGB channel is used.
     * Those channels that exceed maximum value during color shift are wrapped.
     *
     * @param color color to shift
     * @return shifted color
     */
    private Color shiftColor(Color color) {
        int red  =color.getRed()  +127;
        int green=color.getGreen()+127;
        int blue =color.getBlue() +127;
        if (red  >255) red  -=255;
        if (green>255) green-=255;
        if (blue >255) blue -=255;
        return new Color(red,green,blue);
    }

    /** Parses given cursor string constant and returns it numerical constant.
     * Constant can be written in any case.
     * Returns given default value if constant is not hit.
     *
     * @param text         cursor type
     * @param defaultValue default value
     * @return Cursor constant for frame
     */
    private int parseCursor(String text,int defaultValue) {
        if (text!=null) {
            // Trimming and lowercasing let "  Hand " match "hand". "resize" maps only to the
            // west-resize cursor.
            text=text.trim().toLowerCase();
            if      (text.equals("default")) return Frame.DEFAULT_CURSOR;
            else if (text.equals("cross"))   return Frame.CROSSHAIR_CURSOR;
            else if (text.equals("hand"))    return Frame.HAND_CURSOR;
            else if (text.equals("move"))    return Frame.MOVE_CURSOR;
            else if (text.equals("wait"))    return Frame.WAIT_CURSOR;
            else if (text.equals("text"))    return Frame.TEXT_CURSOR;
            else if (text.equals("resize"))  return Frame.W_RESIZE_CURSOR;
        }
        return defaultValue;
    }

    /** Parses given color string constant and returns its numerical constant.
     * Constant can be written in any case.
     * Returns given default value if constant is not hit.
     * Constants may start with # sign followed by RGB value that is hexadecimal number
     * so that most significant two digits give red intesity, the second two digits
     * give green intesity, the last two digits give blue intesity.
     *
     * @param text        color
     * @param defaultValue default value
     * @return color value of RGB triplet
     */
    private Color parseColor(String text,Color defaultValue) {
        if (text!=null) {
            text=text.trim().toLowerCase();
            if (text.startsWith("#")) {
                int value;
                try {
                    // "#ff8000" gives red 255, green 128, blue 0. Short values fill from blue
                    // upward, so "#ff" is pure blue. Non-hex text or values beyond int range throw
                    // and fall through to the default.
                    value=Integer.parseInt(text.substring(1),16);
                    return new Color((value>>>16)&0xFF,(value>>>8)&0xFF,value&0xFF);
                } catch (NumberFormatException e) { }
            } else {
                if      (text.equals("white"))   return Color.white;
                else if (text.equals("black"))   return Color.black;
                else if (text.equals("red"))     return Color.red;
                else if (text.equals("green"))   return Color.green;
                else if (text.equals("blue"))    return Color.blue;
                else if (text.equals("yellow"))  return Color.yellow;
                else if (text.equals("orange"))  return Color.orange;
                else if (text.equals("cyan"))    return Color.cyan;
                else if (text.equals("magenta")) return Color.magenta;
                else if (text.equals("pink"))    return Color.pink;
                else if (text.equals("lightgray")) return Color.lightGray;
                else if (text.equals("gray"))    return Color.gray;
                else if (text.equals("darkgray")) return Color.darkGray;
            }
        }
        return defaultValue;
    }
    
}// end of class
