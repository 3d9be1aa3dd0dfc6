/*
 * Drives ChartMaker as a page host would and checks the pixels it paints. startApplet builds one
 * proxy as both AppletStub and AppletContext; it answers parameters from a map and logs status and
 * document requests into hostVector, and the applet is laid out in a packed, never-shown Frame
 * before init() and start(). Each test calls public applet methods, paints into a 400 x 300 image
 * and finds pixels through the applet's fields and getBarChartXPos/getBarChartYPos. closeFrame
 * disposes the frame that startApplet stored last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

// ChartMaker as a browser joins it: parameters from a stub, init() and start() in a displayable
// Frame, then the page script's calls; what was drawn is read from the applet painted into an image.
public class ChartMakerTest
{
   /**
    * The tests expect red and green as the first two automatic series colours; blue is always
    * passed as 0000ff.
    */
   static final Color RED = new Color( 255, 0, 0 );
   static final Color GREEN = new Color( 0, 255, 0 );
   static final Color BLUE = new Color( 0, 0, 255 );

   /**
    * Holds each showStatus or showDocument call as "name: arg" or "name: arg target"; tests read
    * the newest through lastElement().
    */
   Vector<String> hostVector = new Vector<String>();
   /**
    * Only the latest frame is kept, so a test that starts a second applet disposes the first
    * itself.
    */
   Frame frame;

   //-------------------------------------------
   ChartMaker startApplet( String... params )
   {
      final Map<String, String> paramMap = new HashMap<String, String>();
      // Names and values alternate: ("Title", "Sales") gives title→Sales. An odd count throws
      // ArrayIndexOutOfBoundsException.
      for( int i = 0; i < params.length; i += 2 )
      {
         paramMap.put( params[i].toLowerCase(), params[i+1] );
      }

      // A proxy that returns null for a primitive return type throws NullPointerException.
      // isActive, the only such method in either interface, therefore gets Boolean.TRUE;
      // getAppletContext returns the proxy itself.
      Object host = Proxy.newProxyInstance( getClass().getClassLoader(), new Class<?>[] { AppletStub.class, AppletContext.class }, new InvocationHandler()
         {
            public Object invoke( Object proxy, Method method, Object[] args )
            {
               if( method.getName().equals( "getParameter" ) )
               {
                  return( paramMap.get( ((String)args[0]).toLowerCase() ) );
               }
               if( method.getName().startsWith( "show" ) )
               {
                  hostVector.addElement( method.getName() + ": " + args[0] + ( args.length > 1 ? " " + args[1] : "" ) );
               }
               return( method.getName().equals( "getAppletContext" ) ? proxy : method.getName().equals( "isActive" ) ? Boolean.TRUE : null );
            }
         } );

      ChartMaker applet = new ChartMaker();
      applet.setStub( (AppletStub)host );
      // The size matches the image that paint() draws into; pack() makes the applet displayable
      // before init().
      applet.setPreferredSize( new Dimension( 400, 300 ) );
      frame = new Frame();
      frame.add( applet );
      frame.pack();
      applet.init();
      applet.start();
      return( applet );
   }

   //-------------------------------------------
   @After
   public void closeFrame()
   {
      frame.dispose();
   }

   //-------------------------------------------
   static BufferedImage paint( ChartMaker applet )
   {
      // Drawing goes straight into the image's Graphics. TYPE_INT_RGB pixels read back opaque, so
      // they compare equal to Colors built from RGB values.
      BufferedImage image = new BufferedImage( 400, 300, BufferedImage.TYPE_INT_RGB );
      applet.paint( image.getGraphics() );
      return( image );
   }

   //-------------------------------------------
   static Color at( BufferedImage image, int x, int y )
   {
      return( new Color( image.getRGB( x, y ) ) );
   }

   // the middle of legend row nLine (from 0), where addLegendLine fills the row's colour
   //-------------------------------------------
   static int legendRowMiddle( ChartMaker applet, int nLine )
   {
      // Row nLine starts at 25 + descent + height * nLine, and half a row more reaches its middle;
      // with height 13 and descent 3, row 1 gives 25 + 3 + 13 + 6 = 47.
      return( 25 + applet.nLegendFontDescent + applet.nLegendFontHeight * nLine + applet.nLegendFontHeight / 2 );
   }

   // pixels of colour c in the rectangle from (x0, y0) to just before (x1, y1)
   //-------------------------------------------
   static int count( BufferedImage image, Color c, int x0, int y0, int x1, int y1 )
   {
      int nCount = 0;
      for( int x = x0; x < x1; x++ )
      {
         for( int y = y0; y < y1; y++ )
         {
            // Only exact RGB matches count, so anti-aliased shades add nothing.
            nCount += ( image.getRGB( x, y ) == c.getRGB() ) ? 1 : 0;
         }
      }
      return( nCount );
   }

   //-------------------------------------------
   @Test
   public void parametersShapeCaptionChartLegendTitleAndBorder()
   {
      Color fg = new Color( 0x000080 );
      Color bg = new Color( 0xffffee );
      ChartMaker applet = startApplet( "Title", "Sales", "BGColor", "ffffee", "FGColor", "000080", "ShowBorder", "1",
         "ChartType", "bar", "ChartLeftMargin", "40", "ChartBottomMargin", "30", "FixedChartWidth", "200",
         "LegendFontName", "helvetica", "LegendFontStyle", "bold", "LegendFontSize", "14",
         "ChartFontName", "timesroman", "ChartFontStyle", "italic", "ChartFontSize", "12" );
      BufferedImage image = paint( applet );

      // ShowBorder 1 should paint the outermost pixels in FGColor, and the caption band y 1..23
      // should hold FGColor text.
      assertEquals( fg, at( image, 0, 0 ) );
      assertEquals( fg, at( image, 399, 299 ) );
      assertEquals( bg, at( image, 20, 100 ) );
      assertTrue( count( image, fg, 1, 1, 399, 24 ) > 0 );
      // the empty bar chart: its frame from the left margin to 10 px short of the fixed width, above the bottom margin
      assertEquals( fg, at( image, 40, 124 ) );
      assertEquals( fg, at( image, 190, 124 ) );
      // The expected bottom edge, 24 + 250 - 5 - 30 = 239, lies 5 px plus the 30 px margin above
      // the end of the 250 px area that starts at y 24.
      assertEquals( fg, at( image, 100, 24 + 250 - 5 - 30 ) );
      // x 300 lies past the fixed 200 px width, so only background is expected there; FGColor
      // pixels should appear in the band below y 274.
      assertEquals( bg, at( image, 300, 100 ) );
      assertTrue( count( image, fg, 1, 24 + 250, 399, 299 ) > 0 );
      assertEquals( new Font( "Helvetica", Font.BOLD, 14 ), applet.legendFont );
      assertEquals( new Font( "TimesRoman", Font.ITALIC, 12 ), applet.chartFont );
   }

   //-------------------------------------------
   @Test
   public void missingOrBadParametersTakeTheDefaults()
   {
      ChartMaker applet = startApplet( "BGColor", "zz", "ShowBorder", "0", "LegendFontSize", "500", "LegendFontStyle", "italicbold", "ChartFontSize", "x" );
      BufferedImage image = paint( applet );

      // An unreadable BGColor gives white, and ShowBorder 0 leaves the corner in background
      // colour.
      assertEquals( Color.white, at( image, 0, 0 ) );
      // a pie chart: its circle fills the chart's height, the chart as wide as high
      assertEquals( Color.black, at( image, 5, 24 + 5 + ( 250 - 10 ) / 2 ) );
      assertEquals( 250, applet.nChartWidth );
      assertEquals( "ChartMaker Applet", applet.titleString );
      // Size 500 is expected capped at 127 and "italicbold" read as both styles; a chart font size
      // of "x" falls back to 10.
      assertEquals( new Font( "Courier", Font.BOLD | Font.ITALIC, 127 ), applet.legendFont );
      assertEquals( 10, applet.nBarChartFontSize );
   }

   //-------------------------------------------
   @Test
   public void pieSlicesRunFromTwelveOClockWithALegendRowEach()
   {
      ChartMaker applet = startApplet();
      applet.addPieSlice( 4, 1, "North" );
      applet.addPieSlice( 4, 1, "South", "zz" );
      applet.addPieSlice( 4, 2, "West", "0000ff" );
      BufferedImage image = paint( applet );

      // The chart is 250 px wide, so the centre lies 125 px right and 125 px below y 24. Points 40
      // px off it diagonally expect red upper left, green lower left and blue across the right
      // half; "zz" leaves South the automatic green.
      int nCenter = 125;
      assertEquals( RED, at( image, nCenter - 40, 24 + nCenter - 40 ) );
      assertEquals( GREEN, at( image, nCenter - 40, 24 + nCenter + 40 ) );
      assertEquals( BLUE, at( image, nCenter + 40, 24 + nCenter + 40 ) );
      assertEquals( BLUE, at( image, nCenter + 40, 24 + nCenter - 40 ) );

      // legend rows in order, coloured at both ends, the text between in the default 10 point font
      int nRow = applet.nLegendFontHeight;
      // The legend begins at x 250, and each row is expected coloured from x 252 to x 399.
      assertEquals( RED, at( image, 250 + 2, legendRowMiddle( applet, 0 ) ) );
      assertEquals( RED, at( image, 399, legendRowMiddle( applet, 0 ) ) );
      assertEquals( GREEN, at( image, 250 + 2, legendRowMiddle( applet, 1 ) ) );
      assertEquals( BLUE, at( image, 250 + 2, legendRowMiddle( applet, 2 ) ) );
      assertTrue( count( image, Color.black, 250 + applet.nLegendLeftMargin, 25, 399 - applet.nLegendLeftMargin, 25 + nRow ) > 0 );
   }

   //-------------------------------------------
   @Test
   public void barsStandAboveAndBelowZeroWithLabelsAndLegend()
   {
      ChartMaker applet = startApplet( "ChartType", "bar" );
      // The expected 6 equals (100 - (-50)) / 25.
      assertEquals( 6, applet.setChartRange( -50, 100, 25, 5 ) );
      applet.setRangeLabel( 0, "-50" );
      applet.addBar( 60, "Q1", "North" );
      applet.addBar( -30, "Q2", "null", "0000ff" );
      applet.addSeparatorBar();
      applet.addBar( 40, "Q4", "East" );
      applet.setSegmentLabel( 4, "2026" );
      BufferedImage image = paint( applet );

      // y(-15) falls inside the -30 bar, and y(20) inside the 60 and 40 bars; x is 5 px into each
      // bar. The separator should stay white, and East, the second automatic series, green.
      int nBelowZero = 24 + applet.getBarChartYPos( -15 );
      int nAboveZero = 24 + applet.getBarChartYPos( 20 );
      assertEquals( RED, at( image, applet.getBarChartXPos( 0 ) + 5, nAboveZero ) );
      assertEquals( Color.white, at( image, applet.getBarChartXPos( 0 ) + 5, nBelowZero ) );
      assertEquals( BLUE, at( image, applet.getBarChartXPos( 1 ) + 5, nBelowZero ) );
      assertEquals( Color.white, at( image, applet.getBarChartXPos( 2 ) + 5, nAboveZero ) );
      assertEquals( GREEN, at( image, applet.getBarChartXPos( 3 ) + 5, nAboveZero ) );

      // bar and segment labels below the chart, in the default 10 point font
      int nLabelTop = 24 + 250 - 25;
      // The band searched runs from y 250 for 19 rows between neighbouring bar positions; index 2,
      // the separator, should have no label, and index 4 should show 2026.
      for( int i = 0; i < 5; i++ )
      {
         int nLabelCount = count( image, Color.black, applet.getBarChartXPos( i ), nLabelTop + 1, applet.getBarChartXPos( i + 1 ), nLabelTop + 20 );
         assertEquals( "label of bar " + i, i != 2, nLabelCount > 0 );
      }

      // "null" legend: no row; the range label beside the lowest range line, not the zero line
      assertEquals( GREEN, at( image, 250 + 2, legendRowMiddle( applet, 1 ) ) );
      int nLowLine = 24 + applet.getBarChartYPos( -50 );
      // Label 0 should sit within the 40 px margin just above y(-50), with no black from y 25 down
      // to 15 px above that line.
      assertTrue( count( image, Color.black, 0, nLowLine - 8, 40, nLowLine + 1 ) > 0 );
      assertEquals( 0, count( image, Color.black, 0, 25, 40, nLowLine - 15 ) );
   }

   //-------------------------------------------
   @Test
   public void lineSeriesJoinTheirPointsBetweenVerticalLines()
   {
      ChartMaker applet = startApplet( "ChartType", "line" );
      applet.setChartRange( 0, 40, 10, 4 );
      applet.setRangeLabel( 2, "20" );
      applet.addLineSegment( "10", 0, "alpha" );
      applet.addLineSegment( "10", 1, "alpha" );
      applet.addLineSegment( "30", 0, "beta", "0000ff" );
      applet.addLineSegment( "30", 2, "beta", "0000ff" );
      applet.setSegmentLabel( 3, "Thu" );
      BufferedImage image = paint( applet );

      // Halfway between points 0 and 1 lies alpha's red line at y(10); 20 px further right is
      // still on beta's blue line from point 0 to point 2.
      int nMiddleX = ( applet.getBarChartXPos( 0 ) + applet.getBarChartXPos( 1 ) ) / 2;
      assertEquals( RED, at( image, nMiddleX, 24 + applet.getBarChartYPos( 10 ) ) );
      assertEquals( BLUE, at( image, nMiddleX + 20, 24 + applet.getBarChartYPos( 30 ) ) );
      assertEquals( Color.black, at( image, applet.getBarChartXPos( 3 ), 24 + applet.getBarChartYPos( 15 ) ) );
      assertTrue( count( image, Color.black, 0, 24 + applet.getBarChartYPos( 20 ) - 8, 40, 24 + applet.getBarChartYPos( 20 ) + 1 ) > 0 );
      assertTrue( count( image, Color.black, applet.getBarChartXPos( 3 ), 24 + 250 - 24, 250, 24 + 250 - 5 ) > 0 );
      assertEquals( BLUE, at( image, 250 + 2, legendRowMiddle( applet, 1 ) ) );

      // startApplet overwrites frame, so the first frame is disposed here and closeFrame disposes
      // the second.
      frame.dispose();
      ChartMaker hidden = startApplet( "ChartType", "line", "HideVerticalLines", "1" );
      hidden.setChartRange( 0, 40, 10, 4 );
      // With HideVerticalLines 1, the point on segment 3's vertical line must stay white.
      assertEquals( Color.white, at( paint( hidden ), hidden.getBarChartXPos( 3 ), 24 + hidden.getBarChartYPos( 15 ) ) );
   }

   //-------------------------------------------
   @Test
   public void legendTextSkippedColoursGrowthAndClearing()
   {
      Color textColor = new Color( 0xcc0000 );
      ChartMaker applet = startApplet();
      applet.addLegendText( "plain" );
      applet.addLegendText( "null" );
      applet.addLegendText( "coloured", "cc0000" );
      // The rows expected are plain text, then cc0000 text, then the slice; "null" adds none, and
      // skipNextColor passes red, so the slice is green.
      applet.skipNextColor();
      applet.addPieSlice( 2, 1, "second colour" );
      BufferedImage image = paint( applet );

      int nRow = applet.nLegendFontHeight;
      assertTrue( count( image, Color.black, 250, 25, 400, 25 + nRow ) > 0 );
      assertTrue( count( image, textColor, 250, 25 + nRow, 400, 25 + 2 * nRow ) > 0 );
      assertEquals( GREEN, at( image, 250 + 2, legendRowMiddle( applet, 2 ) ) );

      // rows past the legend's height: it grows and is shown squeezed into its place, the last row too
      while( applet.nLegendFontHeight * applet.nCurrentLegendLine <= applet.nOriginalLegendHeight )
      {
         applet.addLegendText( "row" );
      }
      applet.addPieSlice( 2, 1, "last", "0000ff" );
      assertTrue( count( paint( applet ), BLUE, 250, 25 + 250 - 2 * nRow, 400, 25 + 250 ) > 0 );

      // After clearing, neither blue nor cc0000 may remain in the legend area.
      applet.clearLegend();
      image = paint( applet );
      assertEquals( 0, count( image, BLUE, 250, 25, 400, 275 ) + count( image, textColor, 250, 25, 400, 275 ) );
   }

   //-------------------------------------------
   @Test
   public void titleAndChartTypeChangeAfterStart()
   {
      ChartMaker applet = startApplet( "Title", "Before" );
      BufferedImage image = paint( applet );
      applet.setTitle( "After and longer" );
      BufferedImage titled = paint( applet );
      // A longer title changes the count of black pixels in the band from y 275 down.
      assertTrue( count( image, Color.black, 0, 275, 400, 300 ) != count( titled, Color.black, 0, 275, 400, 300 ) );

      applet.addPieSlice( 4, 1, "a" );
      applet.setChartType( "radar" );
      applet.clearChart();
      image = paint( applet );
      // After clearChart as "radar", the red slice point should be white and (5, 149) black; as
      // "bar", the reverse at (50, 124) and (5, 149).
      assertEquals( Color.white, at( image, 85, 24 + 85 ) );
      assertEquals( Color.black, at( image, 5, 24 + 125 ) );

      applet.setChartType( "bar" );
      applet.clearChart();
      image = paint( applet );
      assertEquals( Color.black, at( image, 50, 24 + 100 ) );
      assertEquals( Color.white, at( image, 5, 24 + 125 ) );
   }

   //-------------------------------------------
   @Test
   public void captionLinkHighlightsShowsStatusAndOpensThePage()
   {
      ChartMaker applet = startApplet();
      // The arguments are source, id, time, modifiers, x, y, click count and popup flag. At y 10
      // the caption should turn red and set its status message.
      applet.dispatchEvent( new MouseEvent( applet, MouseEvent.MOUSE_MOVED, 0, 0, 200, 10, 0, false ) );
      assertEquals( "showStatus: Click here to visit the Java4Free! website.", hostVector.lastElement() );
      assertTrue( count( paint( applet ), RED, 0, 0, 400, 25 ) > 0 );

      // Moving to y 100 restores the title as status and removes the red.
      applet.dispatchEvent( new MouseEvent( applet, MouseEvent.MOUSE_MOVED, 0, 0, 200, 100, 0, false ) );
      assertEquals( "showStatus: ChartMaker Applet", hostVector.lastElement() );
      assertEquals( 0, count( paint( applet ), RED, 0, 0, 400, 25 ) );

      // An enter over the caption followed by an exit at y -1 must also reset status and colour.
      applet.dispatchEvent( new MouseEvent( applet, MouseEvent.MOUSE_ENTERED, 0, 0, 200, 10, 0, false ) );
      applet.dispatchEvent( new MouseEvent( applet, MouseEvent.MOUSE_EXITED, 0, 0, 200, -1, 0, false ) );
      assertEquals( "showStatus: ChartMaker Applet", hostVector.lastElement() );
      assertEquals( 0, count( paint( applet ), RED, 0, 0, 400, 25 ) );

      // Only a release at the caption's y 10 requests the page, with target _blank.
      applet.dispatchEvent( new MouseEvent( applet, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 100, 1, false ) );
      assertTrue( !hostVector.lastElement().startsWith( "showDocument" ) );
      applet.dispatchEvent( new MouseEvent( applet, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 10, 1, false ) );
      assertEquals( "showDocument: http://www.chartsite.example _blank", hostVector.lastElement() );
   }
}
