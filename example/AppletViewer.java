// AppletViewer: a stand-in for the browser's Java plug-in, which no machine here has.
// It does the host's part for one page and nothing more: it reads the page's first
// <applet> tag and its <param> tags, puts the applet in a Frame, calls init() and start(),
// then plays the page's script lines of the form document.<applet name>.<method>(<args>);
// whose arguments are number or "string" literals.  Status text and showDocument requests
// are printed on standard output, as there is no status bar or browser to show them.
// Run: java -cp target/classes example/AppletViewer.java example/chart.html

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Applet API is deprecated for removal, hence the suppression; one object serves as both stub
 * and context, so getAppletContext returns this.
 */
@SuppressWarnings( "removal" )
public class AppletViewer implements AppletStub, AppletContext
{
   /**
    * Keys are lower-cased param names, so getParameter ignores case; a later param with the same
    * name replaces an earlier one.
    */
   Map<String, String> paramMap = new HashMap<String, String>();
   /**
    * The page file's URL, returned as both document base and code base.
    */
   URL documentBase;

   //-------------------------------------------
   public static void main( String[] args ) throws Exception
   {
      AppletViewer viewer = new AppletViewer();
      File pageFile = new File( args[0] );
      String strPage = new String( Files.readAllBytes( pageFile.toPath() ), "UTF-8" );
      viewer.documentBase = pageFile.toURI().toURL();

      // (?is) ignores case and lets . cross line ends; group 1 is the tag's attribute text, group
      // 2 its body up to the first </applet>. find() is not checked, so a page without an applet
      // tag makes group() throw IllegalStateException.
      Matcher tagMatcher = Pattern.compile( "(?is)<applet\\b([^>]*)>(.*?)</applet>" ).matcher( strPage );
      tagMatcher.find();
      Map<String, String> tagMap = attributes( tagMatcher.group(1) );
      // Only params inside the applet's body are read; each needs a name attribute, and one
      // without a value attribute maps to null.
      Matcher paramMatcher = Pattern.compile( "(?is)<param\\b([^>]*)>" ).matcher( tagMatcher.group(2) );
      while( paramMatcher.find() )
      {
         Map<String, String> attributeMap = attributes( paramMatcher.group(1) );
         viewer.paramMap.put( attributeMap.get( "name" ).toLowerCase(), attributeMap.get( "value" ) );
      }

      // For example, code="ChartMaker.class" gives ChartMaker, which is created through its public
      // no-argument constructor.
      String strClass = tagMap.get( "code" ).replaceAll( "\\.class$", "" );
      Applet applet = (Applet)Class.forName( strClass ).getDeclaredConstructor().newInstance();
      // Set before init(), so getParameter calls made during init() already reach paramMap.
      applet.setStub( viewer );

      Frame frame = new Frame( tagMap.containsKey( "name" ) ? tagMap.get( "name" ) : strClass );
      frame.addWindowListener( new WindowAdapter()
         {
            public void windowClosing( WindowEvent e )
            {
               System.exit( 0 );
            }
         } );
      // width and height must be integer text, or parseInt throws NumberFormatException; pack()
      // then sizes the frame around them.
      applet.setPreferredSize( new Dimension( Integer.parseInt( tagMap.get( "width" ) ), Integer.parseInt( tagMap.get( "height" ) ) ) );
      frame.add( applet );
      frame.pack();
      // pack() has already made the applet displayable, so init() runs on a laid-out component
      // before the frame is shown, and start() runs once it is visible.
      applet.init();
      frame.setVisible( true );
      applet.start();

      // A tag without a name passes null, which the line pattern matches as the text "null".
      playScript( applet, tagMap.get( "name" ), strPage );
   }

   // name="value" pairs of a tag, names in lower case
   //-------------------------------------------
   static Map<String, String> attributes( String strTag )
   {
      Map<String, String> attributeMap = new HashMap<String, String>();
      // A value is double-quoted (group 3), single-quoted (group 4) or unquoted up to whitespace
      // or > (group 5); e.g. code="A.class" width=400 height='300' gives code→A.class, width→400,
      // height→300.
      Matcher matcher = Pattern.compile( "(\\w+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))" ).matcher( strTag );
      while( matcher.find() )
      {
         String strValue = matcher.group(3) != null ? matcher.group(3) : matcher.group(4) != null ? matcher.group(4) : matcher.group(5);
         attributeMap.put( matcher.group(1).toLowerCase(), strValue );
      }
      return( attributeMap );
   }

   // calls each document.<name>.<method>(<literals>); line of the page's scripts, as the browser's bridge does
   //-------------------------------------------
   static void playScript( Applet applet, String strName, String strPage ) throws Exception
   {
      Matcher scriptMatcher = Pattern.compile( "(?is)<script\\b[^>]*>(.*?)</script>" ).matcher( strPage );
      // The whole line must be the call, apart from surrounding spaces; group 1 is the method
      // name, group 2 the argument text up to the last ");".
      Pattern linePattern = Pattern.compile( "^\\s*document\\." + Pattern.quote( String.valueOf( strName ) ) + "\\.(\\w+)\\((.*)\\);\\s*$" );
      String strLiteral = "\"[^\"]*\"|-?[0-9.]+";
      // Literals must be comma-separated; (?=.) rejects a trailing comma, and zero repetitions let
      // "()" reach a method with no parameters. 4, 1, "North" passes, but 4, x fails and the line
      // is skipped.
      Pattern argumentsPattern = Pattern.compile( "(\\s*(" + strLiteral + ")\\s*(,(?=.)|$))*" );
      Pattern argumentPattern = Pattern.compile( strLiteral );

      while( scriptMatcher.find() )
      {
         for( String strLine : scriptMatcher.group(1).split( "\r?\n" ) )
         {
            Matcher lineMatcher = linePattern.matcher( strLine );
            if( !lineMatcher.matches() || !argumentsPattern.matcher( lineMatcher.group(2) ).matches() )
            {
               continue;
            }

            Vector<String> argumentVector = new Vector<String>();
            Matcher argumentMatcher = argumentPattern.matcher( lineMatcher.group(2) );
            while( argumentMatcher.find() )
            {
               argumentVector.addElement( argumentMatcher.group() );
            }

            // The first public method, inherited ones included, whose name and parameter count
            // match is invoked, and the search stops; among same-count overloads the choice
            // follows getMethods() order. A line with no such method does nothing.
            for( Method method : applet.getClass().getMethods() )
            {
               if( method.getName().equals( lineMatcher.group(1) ) && method.getParameterTypes().length == argumentVector.size() )
               {
                  Object result = method.invoke( applet, convert( argumentVector, method.getParameterTypes() ) );
                  if( method.getReturnType() != void.class )
                  {
                     System.out.println( method.getName() + " -> " + result );
                  }
                  break;
               }
            }
         }
      }
   }

   // each literal as the parameter's type: double, int or String
   //-------------------------------------------
   static Object[] convert( Vector<String> argumentVector, Class<?>[] types )
   {
      Object[] arguments = new Object[ types.length ];
      for( int i = 0; i < types.length; i++ )
      {
         String strArgument = argumentVector.elementAt(i);
         // The quotes are stripped first, so "5" reaches a double parameter as 5.0, and 60 reaches
         // a String parameter as the text 60.
         if( strArgument.startsWith( "\"" ) )
         {
            strArgument = strArgument.substring( 1, strArgument.length() - 1 );
         }

         if( types[i] == double.class )
         {
            arguments[i] = Double.valueOf( strArgument );
         }
         else if( types[i] == int.class )
         {
            // The cast truncates toward zero: 2.9 gives 2 and -1.5 gives -1.
            arguments[i] = Integer.valueOf( (int)Double.parseDouble( strArgument ) );
         }
         else
         {
            // Any other parameter type receives the String, and invoke throws
            // IllegalArgumentException unless that type accepts a String.
            arguments[i] = strArgument;
         }
      }
      return( arguments );
   }

   //-------------------------------------------
   public String getParameter( String strName )
   {
      return( paramMap.get( strName.toLowerCase() ) );
   }

   //-------------------------------------------
   public void showStatus( String strStatus )
   {
      System.out.println( "status: " + strStatus );
   }

   //-------------------------------------------
   public void showDocument( URL url, String strTarget )
   {
      System.out.println( "showDocument: " + url + " " + strTarget );
   }

   //-------------------------------------------
   public void showDocument( URL url )
   {
      // A request without a target is reported with target _self.
      showDocument( url, "_self" );
   }

   /**
    * The remaining host services are minimal: the applet always counts as active, resize requests
    * are ignored, and no images, audio clips, other applets or streams are supplied.
    */
   public boolean isActive() { return( true ); }
   public URL getDocumentBase() { return( documentBase ); }
   public URL getCodeBase() { return( documentBase ); }
   public AppletContext getAppletContext() { return( this ); }
   public void appletResize( int nWidth, int nHeight ) { }
   public AudioClip getAudioClip( URL url ) { return( null ); }
   public Image getImage( URL url ) { return( null ); }
   public Applet getApplet( String strName ) { return( null ); }
   public Enumeration<Applet> getApplets() { return( Collections.emptyEnumeration() ); }
   public void setStream( String strKey, InputStream stream ) { }
   public InputStream getStream( String strKey ) { return( null ); }
   public Iterator<String> getStreamKeys() { return( Collections.<String>emptyIterator() ); }
}
