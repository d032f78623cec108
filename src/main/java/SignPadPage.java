import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

//-- EXAMPLE PAGE --------------------------------------------------------------

/**
 * Example page around SignPad. It plays the browser's part, handing the applet its parameters and
 * showing its status messages in a line under the pad, and the page script's part: "Clear" calls
 * clear(), "Sign" prints getSign() as a page would submit it.
 */
public class SignPadPage extends Panel implements AppletStub, AppletContext {

    //-- VARIABLES --

    /** Applet parameters by upper-case name, as the applet tag's param names are case-blind. */
    private Hashtable parameters=new Hashtable();
    private SignPad   applet=new SignPad();
    private Label     status=new Label();

    //-- CONSTRUCTOR ----------------------------------------------------------

    public SignPadPage() {
        setLayout(new BorderLayout());
        applet.setStub(this);
        add("Center",applet);

        Panel buttons=new Panel();
        buttons.add(new Button("Clear"));
        buttons.add(new Button("Sign"));
        Panel south=new Panel();
        south.setLayout(new BorderLayout());
        south.add("North",buttons);
        south.add("South",status);
        add("South",south);
    }

    //-- MAIN -----------------------------------------------------------------

    /** Takes NAME=value arguments as the applet's parameters; WIDTH and HEIGHT give its size. */
    public static void main(String[] args) {
        SignPadPage page=new SignPadPage();
        page.parameters.put("WIDTH","300");
        page.parameters.put("HEIGHT","150");
        for (int i=0; i<args.length; i++) {
            int equals=args[i].indexOf('=');
            page.parameters.put(args[i].substring(0,equals).toUpperCase(),args[i].substring(equals+1));
        }

        Frame frame=new Frame("SignPad") {
            public boolean handleEvent(Event e) {
                if (e.id==Event.WINDOW_DESTROY) System.exit(0);
                return super.handleEvent(e);
            }
        };
        frame.add("Center",page);
        page.applet.resize(Integer.parseInt(page.getParameter("WIDTH")),
                           Integer.parseInt(page.getParameter("HEIGHT")));
        page.applet.init();
        frame.pack();
        frame.show();
        page.applet.start();
    }

    //-- EVENT HANDLERS --

    public boolean action(Event e,Object arg) {
        if      ("Clear".equals(arg)) applet.clear();
        else if ("Sign".equals(arg))  System.out.println(applet.getSign());
        return true;
    }

    //-- APPLET STUB ----------------------------------------------------------

    public boolean       isActive()                      { return true; }
    public URL           getDocumentBase()               { return null; }
    public URL           getCodeBase()                   { return null; }
    public String        getParameter(String name)       { return (String) parameters.get(name.toUpperCase()); }
    public AppletContext getAppletContext()              { return this; }
    public void          appletResize(int width,int height) { }

    //-- APPLET CONTEXT -------------------------------------------------------

    public void          showStatus(String text)         { status.setText(text); }
    public AudioClip     getAudioClip(URL url)           { return null; }
    public Image         getImage(URL url)               { return null; }
    public Applet        getApplet(String name)          { return null; }
    public Enumeration   getApplets()                    { return null; }
    public void          showDocument(URL url)           { }
    public void          showDocument(URL url,String target) { }
    public void          setStream(String key,InputStream stream) { }
    public InputStream   getStream(String key)           { return null; }
    public Iterator      getStreamKeys()                 { return null; }

}// end of class
