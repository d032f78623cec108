/*
 * Tests SignPad by placing it in a Frame and standing in for the browser with a dynamic proxy that
 * implements both AppletStub and AppletContext, answering parameters from a map and recording each
 * status message. Each test calls start, which sets the stub, resizes, inits and starts the applet
 * in that order, then drives its PaintPad child with synthetic mouse events. Results are checked
 * through pixels of the pad's image, its colours, the frame's cursor and the sign string. The
 * expected signs write each coordinate as two base-36 digits, for example 10 as "0a" and 300 as
 * "8c".
 */
import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** Runs SignPad inside a Frame, as an applet host does, with a proxy that stands for the browser. */
public class SignPadTest {

    private final List<Frame>  frames=new ArrayList<Frame>();
    private final List<String> status=new ArrayList<String>();

    /**
     * Every Frame made by start is kept so it can be disposed here, releasing its native resources
     * after each test.
     */
    @After public void disposeFrames() { for (Frame frame : frames) frame.dispose(); }

    /** Adds a SignPad of the given size to a Frame, hands it NAME, value pairs, then inits and starts it. */
    private SignPad start(int width,int height,String... parameters) {
        final Map<String,String> values=new HashMap<String,String>();
        // Parameters come in NAME, value pairs, so an odd count throws. Keys are matched exactly
        // as given, so tests pass upper-case names.
        for (int i=0; i<parameters.length; i+=2) values.put(parameters[i],parameters[i+1]);
        Object browser=Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { AppletStub.class, AppletContext.class }, (proxy,method,args) -> {
                // Any other method returns null, so a parameter left out reads as null and the
                // applet falls back to its defaults.
                switch (method.getName()) {
                    case "getParameter":     return values.get(args[0]);
                    case "showStatus":       status.add((String) args[0]); return null;
                    case "getAppletContext": return proxy;
                    case "isActive":         return true;
                    default:                 return null;
                }
            });
        SignPad applet=new SignPad();
        applet.setStub((AppletStub) browser);
        Frame frame=new Frame();
        frames.add(frame);
        frame.add("Center",applet);
        applet.resize(width,height);
        applet.init();
        // Creates the native peers without showing the frame. Like the Frame constructor, this
        // needs a display and throws when headless.
        frame.addNotify();
        applet.start();
        return applet;
    }

    /**
     * Assumes the applet's first child is a PaintPad, as every test here relies on.
     */
    private static PaintPad pad(SignPad applet) { return (PaintPad) applet.getComponent(0); }

    private static Frame frame(SignPad applet) { return (Frame) applet.getParent(); }

    /**
     * Sends a MouseEvent with no modifiers, a click count of 1 and no popup trigger, straight to
     * the pad's handlers.
     */
    private static void mouse(PaintPad pad,int id,int x,int y) {
        pad.dispatchEvent(new MouseEvent(pad,id,0L,0,x,y,1,false));
    }

    private static int pixel(PaintPad pad,int x,int y) { return ((BufferedImage) pad.getImage()).getRGB(x,y); }

    //-- JOBS --

    @Test public void startTakesColoursAndCursorFromParameters() {
        SignPad applet=start(300,150,"BACKGROUND","yellow","FOREGROUND","#0000ff","CURSOR","cross");
        assertEquals(Color.yellow,pad(applet).getBackground());
        assertEquals(Color.blue,pad(applet).getForeground());
        // Pixel (5,5) is untouched, so the image starts filled with the background colour.
        assertEquals(Color.yellow.getRGB(),pixel(pad(applet),5,5));
        assertEquals(Frame.CROSSHAIR_CURSOR,frame(applet).getCursorType());
    }

    @Test public void signingWithTheMouseDrawsInkAndRecordsTheStroke() {
        PaintPad pad=pad(start(300,150,"FOREGROUND","red"));
        mouse(pad,MouseEvent.MOUSE_PRESSED,10,20);
        mouse(pad,MouseEvent.MOUSE_DRAGGED,30,20);
        mouse(pad,MouseEvent.MOUSE_DRAGGED,30,40);
        // The drag traces an L from (10,20) to (30,20) to (30,40). (20,20) and (30,30) lie on its
        // legs, and (20,30) lies inside the corner, so it stays white.
        assertEquals(Color.red.getRGB(),pixel(pad,20,20));
        assertEquals(Color.red.getRGB(),pixel(pad,30,30));
        assertEquals(Color.white.getRGB(),pixel(pad,20,30));
        assertEquals("0a0k0u0k*0u14",pad.getSign().toString());
    }

    @Test public void statusShowsMessageOnlyWhileOverThePad() {
        PaintPad pad=pad(start(300,150,"MESSAGE","Sign here"));
        mouse(pad,MouseEvent.MOUSE_ENTERED,5,5);
        mouse(pad,MouseEvent.MOUSE_EXITED,5,5);
        assertEquals(Arrays.asList("Sign here",""),status);

        status.clear();
        pad=pad(start(300,150));
        mouse(pad,MouseEvent.MOUSE_ENTERED,5,5);
        // With no MESSAGE parameter, entering the pad posts no status at all.
        assertEquals(Arrays.asList(),status);
    }

    @Test public void getSignGivesWidthAndHeightThenStrokes() {
        SignPad applet=start(300,150);
        mouse(pad(applet),MouseEvent.MOUSE_PRESSED,10,20);
        // The sign starts with the width 300 as "8c" (8*36+12) and the height 150 as "46"
        // (4*36+6), then the strokes. A width of 20 gives "0k".
        assertEquals("8c46"+"0a0k*",applet.getSign());
        assertEquals("0k46",start(20,150).getSign());
    }

    @Test public void clearEmptiesDrawingAndSign() {
        SignPad applet=start(300,150);
        mouse(pad(applet),MouseEvent.MOUSE_PRESSED,10,20);
        mouse(pad(applet),MouseEvent.MOUSE_DRAGGED,30,20);
        applet.clear();
        assertEquals(Color.white.getRGB(),pixel(pad(applet),20,20));
        assertEquals("8c46",applet.getSign());
        mouse(pad(applet),MouseEvent.MOUSE_PRESSED,30,20);
        assertEquals("8c46"+"0u0k*",applet.getSign());
    }

    @Test public void resizeKeepsDrawingCutToTheNewSize() {
        PaintPad pad=pad(start(300,150));
        mouse(pad,MouseEvent.MOUSE_PRESSED,10,20);
        mouse(pad,MouseEvent.MOUSE_DRAGGED,200,20);
        pad.resize(100,50);
        assertEquals(100,pad.getImage().getWidth(null));
        assertEquals(50,pad.getImage().getHeight(null));
        // The line along y=20 from x=10 to x=200 still shows at x=50 once cut to 100 by 50, in the
        // default black ink.
        assertEquals(Color.black.getRGB(),pixel(pad,50,20));
    }

    //-- RULES --

    @Test public void segmentsEncodeLonePointsContinuationsAndNewStrokes() {
        PaintPad pad=pad(start(300,150));
        mouse(pad,MouseEvent.MOUSE_PRESSED,0,0);
        assertEquals("0000*",pad.getSign().toString());
        pad.clear();
        mouse(pad,MouseEvent.MOUSE_PRESSED,10,20);
        assertEquals("0a0k*",pad.getSign().toString());
        mouse(pad,MouseEvent.MOUSE_DRAGGED,11,20);
        assertEquals("0a0k0b0k",pad.getSign().toString());
        mouse(pad,MouseEvent.MOUSE_DRAGGED,12,20);
        // A second drag step adds "*" and only the new end point "0c0k", while a fresh press at
        // (36,72) adds "1020*".
        assertEquals("0a0k0b0k*0c0k",pad.getSign().toString());
        mouse(pad,MouseEvent.MOUSE_PRESSED,36,72);
        assertEquals("0a0k0b0k*0c0k1020*",pad.getSign().toString());
    }

    @Test public void coordinatesAreClampedToTwoDigits() {
        PaintPad pad=pad(start(300,150));
        mouse(pad,MouseEvent.MOUSE_PRESSED,10,10);
        mouse(pad,MouseEvent.MOUSE_DRAGGED,-5,2000);
        // -5 clamps to "00" and 2000 clamps to "zz", the largest two-digit value, 1295.
        assertEquals("0a0a00zz",pad.getSign().toString());
    }

    @Test public void coloursParseNamesAndHexOrFallBack() {
        PaintPad pad=pad(start(30,30,"BACKGROUND"," YeLLow ","FOREGROUND","#FF8000"));
        assertEquals(Color.yellow,pad.getBackground());
        assertEquals(new Color(255,128,0),pad.getForeground());
        pad=pad(start(30,30,"BACKGROUND","#ff","FOREGROUND","#zz"));
        // "#ff" parses as 0x0000ff, which is blue, while "#zz" falls back to black ink. The
        // unknown name "purple" falls back to a white background.
        assertEquals(Color.blue,pad.getBackground());
        assertEquals(Color.black,pad.getForeground());
        assertEquals(Color.white,pad(start(30,30,"BACKGROUND","purple")).getBackground());
    }

    @Test public void cursorsParseTrimmedAnyCaseOrFallBack() {
        assertEquals(Frame.HAND_CURSOR,frame(start(30,30,"CURSOR","  Hand ")).getCursorType());
        // An unknown cursor name falls back to the default cursor.
        assertEquals(Frame.DEFAULT_CURSOR,frame(start(30,30,"CURSOR","pointer")).getCursorType());
    }
}
