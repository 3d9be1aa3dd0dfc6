/*
 * Draws one pie, bar or line chart in an applet. The chart is set up from page parameters read
 * once in init, then filled by public calls such as setChartRange, addBar, addLineSegment,
 * addPieSlice and addLegendText. Each region is its own offscreen image: the caption strip at the
 * top, the chart, the legend to the chart's right and the title strip at the bottom. The public
 * calls draw straight into those images and request a repaint, and update composites them through
 * a back buffer. init must build the caption image before the title image, and both before the
 * chart and legend images, because each step reads sizes or fonts the previous one set.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class ChartMaker extends Applet
{
   /**
    * Version text placed in the caption strip and in getAppletInfo.
    */
   String strVersion = "v1.03";

   /**
    * Applet size captured once in init and returned by appletSize, so every layout computation
    * uses the size at load time even if the applet is later resized.
    */
   Dimension dim;

   /**
    * Raw parameter text. getParameter returns null for a missing parameter, and
    * StringBuffer.append(null) appends the four letters "null", so init treats the text "null"
    * (any case) as meaning the parameter is absent.
    */
   StringBuffer legendFontNameParam;
   StringBuffer legendFontStyleParam;
   StringBuffer legendFontSizeParam;
   StringBuffer bgColorParam;
   StringBuffer showBorderParam;
   StringBuffer titleParam;
   StringBuffer fgColorParam;
   StringBuffer chartTypeParam;
   StringBuffer barChartFontNameParam;
   StringBuffer barChartFontStyleParam;
   StringBuffer barChartFontSizeParam;
   StringBuffer barChartLeftMarginParam;
   StringBuffer barChartBottomMarginParam;
   StringBuffer fixedChartWidthParam;
   StringBuffer hideVerticalLinesParam;

   /**
    * Full-applet back buffer, created on the first update and reused on every later one.
    */
   Image backBufferImage;
   Graphics backBufferGraphics;

   /**
    * Value range of the bar and line axes and the spacing of the horizontal grid lines, as passed
    * to setChartRange.
    */
   double dBarChartRangeLow;
   double dBarChartRangeHigh;
   double dBarChartRangeIncrement;
   /**
    * Pixels per bar slot (X) and per value unit (Y), computed in setChartRange from the current
    * chart size; getBarChartXPos and getBarChartYPos depend on them, so positions are meaningless
    * before setChartRange runs.
    */
   double dBarChartPixelFactorX;
   double dBarChartPixelFactorY;
   int nNumBars;
   /**
    * Pixels reserved left of the plot frame; setRangeLabel draws its text into this band starting
    * at x 0.
    */
   int nBarChartLeftMargin = 50;
   /**
    * init always overwrites this initial 50: absent or unparsable parameters give 25.
    */
   int nBarChartBottomMargin = 50;
   int nNumRangeLines;
   /**
    * Slot index for the next bar; addBar and addSeparatorBar advance it, while start() and the BAR
    * branch of createChartImage reset it to 0.
    */
   int nCurrentBar;
   int nBarChartBarWidth;
   /**
    * End point and colour of the line series being drawn; addLineSegment keeps them between calls
    * so each call only supplies the next point.
    */
   Point lastPoint;
   Color lastLineColor;

   /**
    * Parsed from BGColor and FGColor: bgColor fills every offscreen image, fgColor draws outlines,
    * labels and legend text.
    */
   Color fgColor;
   Color bgColor;
   boolean bShowBorder = false;

   String strBarChartFontName;
   int nBarChartFontStyle;
   int nBarChartFontSize = 10;

   String strLegendFontName;
   int nLegendFontStyle;
   int nLegendFontSize = 10;

   /**
    * chartFont is rebuilt for each bar or line chart; captionFont is shrunk to fit in
    * createCaptionImage and then reused by createTitleImage.
    */
   Font chartFont;
   Font legendFont;
   Font captionFont;

   FontMetrics legendFontMetrics;
   FontMetrics captionFontMetrics;

   /**
    * Legend metrics taken from legendFont in createLegendImage: row height, the descent that
    * offsets each coloured band, and the swatch width.
    */
   int nLegendFontHeight;
   int nLegendFontDescent;
   int nLegendLeftMargin;
   /**
    * Legend height at creation. update always scales the legend back into this height, so once
    * checkLegendSize has grown the image, rows appear vertically compressed instead of running
    * past the chart.
    */
   int nOriginalLegendHeight;
   /**
    * One-based row counter; row n has its text baseline at nLegendFontHeight * n.
    */
   int nCurrentLegendLine;
   int nTitleHeight;
   int nTitleWidth;

   /**
    * The caption image update draws: captionImage normally, captionImage2 while the pointer is
    * over the caption strip.
    */
   Image currentCaptionImage;
   Image captionImage2;
   Graphics captionGraphics2;
   Image titleImage;
   Graphics titleGraphics;
   Image captionImage;
   Graphics captionGraphics;
   Image legendImage;
   Image chartImage;

   Graphics legendGraphics;
   Graphics chartGraphics;

   /**
    * Palette of 26 colours built by createColorVector and cycled by nextColor.
    */
   Vector colorVector;
   /**
    * Palette cursor; -1 means nothing has been picked yet, so the first nextColor returns element
    * 0.
    */
   int nCurrentColor = -1;

   static final int PIE = 0;
   static final int BAR = 1;
   static final int LINE = 2;
   /**
    * An int field starts at 0, which is PIE, so a ChartType parameter matching no known name
    * leaves a pie chart.
    */
   int nChartType;
   int nChartHeight;
   int nChartWidth;
   /**
    * Set when FixedChartWidth parses; nChartWidth then keeps the parameter value instead of being
    * set equal to the chart height.
    */
   boolean bFixedChartWidth = false;
   boolean bHideVerticalLines = false;

   int nLegendWidth;
   int nLegendHeight;
   int nCaptionHeight;
   int nCaptionWidth;

   String titleString = "";

   /**
    * Angle in degrees where the next pie slice starts, kept unrounded so the rounding done by
    * fillArc does not build up across slices.
    */
   double dCurrentAngleEnd;

   //--------------------------------
   public void init()
   {
      // Reads every parameter in its own try block, so one bad value falls back to its own default
      // without affecting the others. Then it builds the palette and the four region images.
      System.err.println("init() called");
      System.err.flush();

      // set applet's size
      dim = new Dimension( getSize() );

      // get parameters
      titleParam = new StringBuffer(0);
      try
         {
            // Example: with no Title parameter the buffer holds "null", so the default title text
            // is used.
            titleParam.append(getParameter("Title"));
            if( !titleParam.toString().equalsIgnoreCase("null") )
            {
               titleString = titleParam.toString();
            }
            else
            {
               titleString = "ChartMaker Applet";
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            titleString = "ChartMaker Applet";
         }

      bgColorParam = new StringBuffer(0);
      try
         {
            bgColorParam.append(getParameter("BGColor"));
            if( bgColorParam.toString().equalsIgnoreCase("null") )
            {
               bgColor = Color.white;
            }
            else
            {
               // Parsed as a hex RGB number, e.g. "ffffff" gives white; non-hex text throws and
               // lands on the white default in the catch.
               bgColor = new Color(Integer.parseInt(bgColorParam.toString(),16));
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            bgColor = Color.white;
         }

      fixedChartWidthParam = new StringBuffer(0);
      try
         {
            fixedChartWidthParam.append(getParameter("FixedChartWidth"));
            if( fixedChartWidthParam.toString().equalsIgnoreCase("null") )
            {
               bFixedChartWidth = false;
            }
            else
            {
               // Non-numeric text throws here, before bFixedChartWidth is set, so the catch leaves
               // the chart square.
               nChartWidth = new Integer(fixedChartWidthParam.toString()).intValue();
               bFixedChartWidth = true;
            }
         }
         catch( Exception e )
         {
            System.err.println( e.toString() );
            bFixedChartWidth = false;
         }


      fgColorParam = new StringBuffer(0);
      try
         {
            fgColorParam.append(getParameter("FGColor"));
            if( fgColorParam.toString().equalsIgnoreCase("null") )
            {
               fgColor = Color.black;
            }
            else
            {
               fgColor = new Color(Integer.parseInt(fgColorParam.toString(),16));
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            fgColor = Color.black;
         }

      showBorderParam = new StringBuffer(0);
      try
         {
            showBorderParam.append(getParameter("ShowBorder"));
            // Accepts "true" or "1" in any case; anything else, absence included, means no border.
            if( showBorderParam.toString().equalsIgnoreCase("true") || showBorderParam.toString().equalsIgnoreCase("1") )
            {
               bShowBorder = true;
            }
            else
            {
               bShowBorder = false;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            bShowBorder = false;
         }

      hideVerticalLinesParam = new StringBuffer(0);
      try
         {
            hideVerticalLinesParam.append(getParameter("HideVerticalLines"));
            if( hideVerticalLinesParam.toString().equalsIgnoreCase("true") || hideVerticalLinesParam.toString().equalsIgnoreCase("1") )
            {
               bHideVerticalLines = true;
            }
            else
            {
               bHideVerticalLines = false;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            bHideVerticalLines = false;
         }


      legendFontNameParam = new StringBuffer(0);
      try
         {
            legendFontNameParam.append(getParameter("LegendFontName"));
            // Only three names are recognised; any other name becomes Courier.
            if( legendFontNameParam.toString().equalsIgnoreCase("null") )
            {
               strLegendFontName = "Courier";
            }
            else if( legendFontNameParam.toString().equalsIgnoreCase("courier") )
            {
               strLegendFontName = "Courier";
            }
            else if( legendFontNameParam.toString().equalsIgnoreCase("helvetica") )
            {
               strLegendFontName = "Helvetica";
            }
            else if( legendFontNameParam.toString().equalsIgnoreCase("timesroman") )
            {
               strLegendFontName = "TimesRoman";
            }
            else
            {
               strLegendFontName = "Courier";
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            strLegendFontName = "Courier";
         }

      legendFontStyleParam = new StringBuffer(0);
      try
         {
            legendFontStyleParam.append(getParameter("LegendFontStyle"));
            if( legendFontStyleParam.toString().equalsIgnoreCase("null") )
            {
               nLegendFontStyle = Font.PLAIN;
            }
            else if( legendFontStyleParam.toString().equalsIgnoreCase("bold") )
            {
               nLegendFontStyle = Font.BOLD;
            }
            else if( legendFontStyleParam.toString().equalsIgnoreCase("italic") )
            {
               nLegendFontStyle = Font.ITALIC;
            }
            else if( legendFontStyleParam.toString().equalsIgnoreCase("bolditalic") ||
               legendFontStyleParam.toString().equalsIgnoreCase("italicbold") )
            {
               nLegendFontStyle = Font.BOLD | Font.ITALIC;
            }
            else if( legendFontStyleParam.toString().equalsIgnoreCase("plain") )
            {
               nLegendFontStyle = Font.PLAIN;
            }
            else
            {
               nLegendFontStyle = Font.PLAIN;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nLegendFontStyle = Font.PLAIN;
         }

      legendFontSizeParam = new StringBuffer(0);
      try
         {
            legendFontSizeParam.append(getParameter("LegendFontSize"));
            // An absent parameter keeps the initial 10. A number is clamped to 1..127, e.g. 200
            // becomes 127 and 0 becomes 1. Non-numeric text throws and resets the size to 10.
            if( !legendFontSizeParam.toString().equalsIgnoreCase("null") )
            {
               nLegendFontSize = new Integer(legendFontSizeParam.toString()).intValue();
               if( nLegendFontSize > 127 )
               {
                  nLegendFontSize = 127;
               }
               else if( nLegendFontSize < 1 )
               {
                  nLegendFontSize = 1;
               }
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nLegendFontSize = 10;
         }


      barChartFontNameParam = new StringBuffer(0);
      try
         {
            barChartFontNameParam.append(getParameter("ChartFontName"));
            if( barChartFontNameParam.toString().equalsIgnoreCase("null") )
            {
               strBarChartFontName = "Courier";
            }
            else if( barChartFontNameParam.toString().equalsIgnoreCase("courier") )
            {
               strBarChartFontName = "Courier";
            }
            else if( barChartFontNameParam.toString().equalsIgnoreCase("helvetica") )
            {
               strBarChartFontName = "Helvetica";
            }
            else if( barChartFontNameParam.toString().equalsIgnoreCase("timesroman") )
            {
               strBarChartFontName = "TimesRoman";
            }
            else
            {
               strBarChartFontName = "Courier";
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            strBarChartFontName = "Courier";
         }

      barChartFontStyleParam = new StringBuffer(0);
      try
         {
            barChartFontStyleParam.append(getParameter("ChartFontStyle"));
            if( barChartFontStyleParam.toString().equalsIgnoreCase("null") )
            {
               nBarChartFontStyle = Font.PLAIN;
            }
            else if( barChartFontStyleParam.toString().equalsIgnoreCase("bold") )
            {
               nBarChartFontStyle = Font.BOLD;
            }
            else if( barChartFontStyleParam.toString().equalsIgnoreCase("italic") )
            {
               nBarChartFontStyle = Font.ITALIC;
            }
            else if( barChartFontStyleParam.toString().equalsIgnoreCase("bolditalic") ||
               barChartFontStyleParam.toString().equalsIgnoreCase("italicbold") )
            {
               nBarChartFontStyle = Font.BOLD | Font.ITALIC;
            }
            else if( barChartFontStyleParam.toString().equalsIgnoreCase("plain") )
            {
               nBarChartFontStyle = Font.PLAIN;
            }
            else
            {
               nBarChartFontStyle = Font.PLAIN;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nBarChartFontStyle = Font.PLAIN;
         }

      barChartFontSizeParam = new StringBuffer(0);
      try
         {
            barChartFontSizeParam.append(getParameter("ChartFontSize"));
            if( !barChartFontSizeParam.toString().equalsIgnoreCase("null") )
            {
               nBarChartFontSize = new Integer(barChartFontSizeParam.toString()).intValue();
               if( nBarChartFontSize > 127 )
               {
                  nBarChartFontSize = 127;
               }
               else if( nBarChartFontSize < 1 )
               {
                  nBarChartFontSize = 1;
               }
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nBarChartFontSize = 10;
         }


      chartTypeParam = new StringBuffer(0);
      try
         {
            chartTypeParam.append(getParameter("ChartType"));
            // A non-null value matching no branch leaves nChartType unchanged, which at init is
            // PIE.
            if( chartTypeParam.toString().equalsIgnoreCase("null") )
            {
               nChartType = PIE;
            }
            else if( chartTypeParam.toString().equalsIgnoreCase("pie") )
            {
               nChartType = PIE;
            }
            else if( chartTypeParam.toString().equalsIgnoreCase("bar") )
            {
               nChartType = BAR;
            }
            else if( chartTypeParam.toString().equalsIgnoreCase("line") )
            {
               nChartType = LINE;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nChartType = PIE;
         }

      barChartLeftMarginParam = new StringBuffer(0);
      try
         {
            barChartLeftMarginParam.append(getParameter("ChartLeftMargin"));
            if( !barChartLeftMarginParam.toString().equalsIgnoreCase("null") )
            {
               // Margins are taken as given, with no clamping against the chart size.
               nBarChartLeftMargin = new Integer(barChartLeftMarginParam.toString()).intValue();
            }
            else
            {
               nBarChartLeftMargin = 50;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nBarChartLeftMargin = 50;
         }

      barChartBottomMarginParam = new StringBuffer(0);
      try
         {
            barChartBottomMarginParam.append(getParameter("ChartBottomMargin"));
            if( !barChartBottomMarginParam.toString().equalsIgnoreCase("null") )
            {
               nBarChartBottomMargin = new Integer(barChartBottomMarginParam.toString()).intValue();
            }
            else
            {
               nBarChartBottomMargin = 25;
            }
         }
         catch( Exception e )
         {
            System.out.println( e.toString() );
            nBarChartBottomMargin = 25;
         }

      // set applet background color
      setBackground( bgColor );


      // Order matters. createTitleImage reuses the caption font and width set by
      // createCaptionImage, createChartImage subtracts nCaptionHeight and nTitleHeight, and
      // createLegendImage sizes itself from nChartWidth and nChartHeight.
      createColorVector();
      createCaptionImage();
      createTitleImage();
      createChartImage( nChartType );
      createLegendImage();
   }

   //-------------------------------------
   public void start()
   {
      // Resets the bar slot and palette cursor whenever the applet starts, so the first bar lands
      // in slot 0 and the first automatic colour is palette entry 0. Images already drawn are not
      // cleared.
      nCurrentBar = 0;
      nCurrentColor = -1;
   }

   //-------------------------------------
   void createColorVector()
   {
      // The order of entries fixes which colour each successive bar, slice or line series
      // receives; nextColor wraps back to the first entry after the 26th.
      colorVector = new Vector();
      colorVector.addElement( new Color( 255, 0, 0 ) );
      colorVector.addElement( new Color( 0, 255, 0 ) );
      colorVector.addElement( new Color( 0, 0, 255 ) );
      colorVector.addElement( new Color( 255, 255, 0 ) );
      colorVector.addElement( new Color( 0, 255, 255 ) );
      colorVector.addElement( new Color( 255, 0, 255 ) );
      colorVector.addElement( new Color( 0, 0, 0 ) );
      colorVector.addElement( new Color( 127, 0, 0 ) );
      colorVector.addElement( new Color( 0, 127, 0 ) );
      colorVector.addElement( new Color( 0, 0, 127 ) );
      colorVector.addElement( new Color( 127, 127, 0 ) );
      colorVector.addElement( new Color( 0, 127, 127 ) );
      colorVector.addElement( new Color( 127, 0, 127 ) );
      colorVector.addElement( new Color( 127, 127, 127 ) );

      colorVector.addElement( new Color( 190, 0, 0 ) );
      colorVector.addElement( new Color( 0, 190, 0 ) );
      colorVector.addElement( new Color( 0, 0, 190 ) );
      colorVector.addElement( new Color( 190, 190, 0 ) );
      colorVector.addElement( new Color( 0, 190, 190 ) );
      colorVector.addElement( new Color( 190, 0, 190 ) );
      colorVector.addElement( new Color( 190, 0, 127 ) );
      colorVector.addElement( new Color( 0, 190, 127 ) );
      colorVector.addElement( new Color( 127, 0, 190 ) );
      colorVector.addElement( new Color( 190, 255, 0 ) );
      colorVector.addElement( new Color( 127, 190, 255 ) );
      colorVector.addElement( new Color( 0, 127, 255 ) );
   }

   /**
    * Replaces the title text and rebuilds the bottom strip, releasing the old image and its
    * Graphics first. The current caption font is reused, so the title may shrink further to fit
    * the applet width.
    */
   public void setTitle( String titleString )
   {
      this.titleString = titleString;
      titleImage.flush();
      titleGraphics.dispose();
      createTitleImage();
      repaint();
   }


   /**
    * Only changes the field: the chart image is rebuilt for the new type on the next clearChart.
    * An unknown name prints an error and keeps the current type.
    */
   public void setChartType( String chartTypeName )
   {
      if( chartTypeName.equalsIgnoreCase( "pie" ) )
      {
         nChartType = PIE;
      }
      else if( chartTypeName.equalsIgnoreCase( "bar" ) )
      {
         nChartType = BAR;
      }
      else if( chartTypeName.equalsIgnoreCase( "line" ) )
      {
         nChartType = LINE;
      }
      else
      {
         System.out.println( "Error: Unsupported chart type (" + chartTypeName + ")" );
      }
   }

   //----------------------------------------
   Color nextColor()
   {
      // Advances the shared cursor and wraps to 0 after the last entry, e.g. after index 25 the
      // next call returns index 0. Every automatic colour pick consumes one step: bars, slices,
      // line series and skipNextColor.
      nCurrentColor++;
      if( nCurrentColor > ( colorVector.size() - 1 ) )
      {
         nCurrentColor = 0;
      }
      return( (Color)colorVector.elementAt( nCurrentColor ) );
   }

   //----------------------------------------
   void createChartImage( int nChartType )
   {
      // Sizes the chart as the applet height minus the caption and title strips, square unless a
      // fixed width was given. It then fills the chart with the background and draws the empty
      // frame for the given type. Each branch replaces chartImage and chartGraphics, so callers
      // that rebuild an existing chart release the old ones first.
      switch( nChartType )
      {
         case PIE:

            // AWT arcs measure degrees counter-clockwise from three o'clock, so starting at 90
            // puts the first slice's edge at twelve o'clock.
            dCurrentAngleEnd = 90;
            nChartHeight = appletSize().height - nCaptionHeight - nTitleHeight;
            if( !bFixedChartWidth )
            {
               nChartWidth = nChartHeight;
            }
            chartImage = createImage( nChartWidth, nChartHeight );
            chartGraphics = chartImage.getGraphics();

            chartGraphics.setColor( bgColor );
            chartGraphics.fillRect( 0, 0, nChartWidth, nChartHeight );
            chartGraphics.setColor( fgColor );
            // Circle inset 5 pixels on each side; addPieChartSlice fills arcs over exactly the
            // same bounds.
            chartGraphics.drawOval( 5, 5, nChartWidth-10, nChartHeight-10 );
            break;

         case BAR:

            // A fresh bar chart starts filling at slot 0; the LINE branch needs no such reset
            // because each line point carries its own index.
            nCurrentBar = 0;
            nChartHeight = appletSize().height - nCaptionHeight - nTitleHeight;
            if( !bFixedChartWidth )
            {
               nChartWidth = nChartHeight;
            }
            chartImage = createImage( nChartWidth, nChartHeight );
            chartGraphics = chartImage.getGraphics();

            chartGraphics.setColor( bgColor );
            chartGraphics.fillRect( 0, 0, nChartWidth, nChartHeight );
            chartGraphics.setColor( fgColor );
            // Frame spans x from the left margin to width-10 and y from 5 to height-5-bottom
            // margin, the same vertical span getBarChartYPos maps the value range onto.
            chartGraphics.drawRect( nBarChartLeftMargin, 5, nChartWidth - 10 - nBarChartLeftMargin, nChartHeight - 10 - nBarChartBottomMargin );
            chartFont = new Font( strBarChartFontName, nBarChartFontStyle, nBarChartFontSize );
            chartGraphics.setFont( chartFont );
            chartGraphics.setColor( fgColor );
            break;

         case LINE:

            nChartHeight = appletSize().height - nCaptionHeight - nTitleHeight;
            if( !bFixedChartWidth )
            {
               nChartWidth = nChartHeight;
            }
            chartImage = createImage( nChartWidth, nChartHeight );
            chartGraphics = chartImage.getGraphics();

            chartGraphics.setColor( bgColor );
            chartGraphics.fillRect( 0, 0, nChartWidth, nChartHeight );
            chartGraphics.setColor( fgColor );
            chartGraphics.drawRect( nBarChartLeftMargin, 5, nChartWidth - 10 - nBarChartLeftMargin, nChartHeight - 10 - nBarChartBottomMargin );
            chartFont = new Font( strBarChartFontName, nBarChartFontStyle, nBarChartFontSize );
            chartGraphics.setFont( chartFont );
            chartGraphics.setColor( fgColor );
            break;

         default:

            break;
      }
   }

   /**
    * Maps a value to a y pixel, with the range low on the frame's bottom edge and the range high
    * on its top edge. Example: chart height 300, bottom margin 25 and range 0..100 give a factor
    * of (300-25-10)/100 = 2.65. Value 50 gives round(132.5+5) = 138, so y = 300-25-138 = 137.
    * Value 0 gives y = 270 and value 100 gives y = 5.
    */
   int getBarChartYPos( double dYPos )
   {
      return (int)( ( nChartHeight - nBarChartBottomMargin - Math.round( dBarChartPixelFactorY * ( dYPos - dBarChartRangeLow ) + 5 ) ) );
   }

   /**
    * Maps a slot index to the x pixel of its left edge, 2 pixels inside the frame. Example: width
    * 300, left margin 50 and 10 bars give a factor of (300-50-10)/10 = 24, so slot 3 is at 50+2+72
    * = 124.
    */
   int getBarChartXPos( int nXPos )
   {
      return (int)( nBarChartLeftMargin + ( 2 + Math.round( dBarChartPixelFactorX * nXPos ) ) );
   }


   //----------------------------------------
   public int setChartRange( double dBarChartRangeLow, double dBarChartRangeHigh, double dBarChartRangeIncrement, int nNumBars )
   {
      // Must follow createChartImage, since it reads chartGraphics and the chart size, and must
      // precede any bar, label or line call that converts positions. Draws the horizontal grid,
      // plus one vertical line per slot for line charts unless hidden. Returns how many range
      // steps fit, e.g. 0..100 by 20 gives 5.
      this.dBarChartRangeLow = dBarChartRangeLow;
      this.dBarChartRangeHigh = dBarChartRangeHigh;
      this.dBarChartRangeIncrement = dBarChartRangeIncrement;
      nNumRangeLines = (int)Math.round( ( dBarChartRangeHigh - dBarChartRangeLow ) / dBarChartRangeIncrement );
      this.nNumBars = nNumBars;

      dBarChartPixelFactorX = ( nChartWidth - nBarChartLeftMargin - 10 ) / (double)this.nNumBars;
      dBarChartPixelFactorY = ( nChartHeight - nBarChartBottomMargin - 10 ) / ( dBarChartRangeHigh - dBarChartRangeLow );
      nBarChartBarWidth = (int)Math.round( dBarChartPixelFactorX );

      // Lines are drawn from low upward while still below high, so 0..100 by 20 draws at 0, 20,
      // 40, 60 and 80; the frame's top edge already marks high.
      for( double dRangeLine = dBarChartRangeLow; dRangeLine < dBarChartRangeHigh; dRangeLine += dBarChartRangeIncrement )
      {
         chartGraphics.drawLine( nBarChartLeftMargin, getBarChartYPos( dRangeLine ), nChartWidth - 10, getBarChartYPos( dRangeLine ) );
      }

      if( ( nChartType == LINE ) && ( bHideVerticalLines == false ) )
      {
         for( int i = 0; i < nNumBars; i++ )
         {
            chartGraphics.drawLine( getBarChartXPos(i), getBarChartYPos( dBarChartRangeHigh ), getBarChartXPos(i), getBarChartYPos( dBarChartRangeLow ) );
         }
      }

      repaint();
      return( nNumRangeLines );

   }

   //-----------------------------------------
   public void setRangeLabel( int nRangeIndex, String value )
   {
      // Draws the text at the left edge with its baseline on grid line nRangeIndex, e.g. index 2
      // with range 0..100 by 20 labels the line at value 40.
      int nYPos = getBarChartYPos( dBarChartRangeLow + nRangeIndex * dBarChartRangeIncrement );

      chartGraphics.drawString( value, 0, nYPos );
      repaint();
   }

   //-------------------------------------------
   public void setSegmentLabel( int nIndex, String label )
   {
      // Writes a slot label one font height below the frame's bottom edge, aligned with the slot's
      // left x, in the same place addBar puts its bar labels.
      chartGraphics.setColor( fgColor );
      chartGraphics.drawString( label, getBarChartXPos(nIndex), nChartHeight - nBarChartBottomMargin + chartGraphics.getFontMetrics().getHeight() );
      repaint();
   }

   //-------------------------------------------
   public void addSeparatorBar()
   {
      // Leaves an empty slot by advancing the slot index without drawing.
      nCurrentBar++;
   }

   //-------------------------------------------
   public void addLineSegment( String value, int nIndex, String legendText )
   {
      // A series must begin with index 0, which only records the start point, picks the series
      // colour from the palette and adds its legend row. Each later call draws from the previous
      // point to the new one and moves the previous point there. A value that does not parse is
      // reported and skipped, so the next good point connects to the last good one.
      double dValue = 0;

      try
         {
            dValue = (new Double( value )).doubleValue();
         }
         catch( NumberFormatException e )
         {
            System.out.println( e.toString() );
            return;
         }

      // Calling with a non-zero index before any index 0 call leaves lastPoint without a value to
      // draw from.
      if( nIndex == 0 )
      {
         lastPoint = new Point(getBarChartXPos(0), getBarChartYPos( dValue ));
         lastLineColor = nextColor();
         addLegendLine( lastLineColor, legendText );
      }
      else
      {
         chartGraphics.setColor( lastLineColor );
         chartGraphics.drawLine( lastPoint.x, lastPoint.y, getBarChartXPos(nIndex), getBarChartYPos(dValue) );
         lastPoint.x = getBarChartXPos(nIndex);
         lastPoint.y = getBarChartYPos(dValue);
         repaint();
      }
   }

   //-------------------------------------------
   public void addLineSegment( String value, int nIndex, String legendText, String colorString )
   {
      // Same as the three-argument form, except the series colour comes from a hex string when it
      // parses; any failure falls back to the next palette colour.
      double dValue = 0;

      try
         {
            dValue = (new Double( value )).doubleValue();
         }
         catch( NumberFormatException e )
         {
            System.out.println( e.toString() );
            return;
         }


      if( nIndex == 0 )
      {
         lastPoint = new Point(getBarChartXPos(0), getBarChartYPos( dValue ));
         try
            {
               lastLineColor = new Color( Integer.parseInt( colorString, 16 ) );
            }
            catch( Exception e )
            {
               System.out.println( e.toString() );
               lastLineColor = nextColor();
            }
         addLegendLine( lastLineColor, legendText );
      }
      else
      {
         chartGraphics.setColor( lastLineColor );
         chartGraphics.drawLine( lastPoint.x, lastPoint.y, getBarChartXPos(nIndex), getBarChartYPos(dValue) );
         lastPoint.x = getBarChartXPos(nIndex);
         lastPoint.y = getBarChartYPos(dValue);
         repaint();
      }
   }

   //-------------------------------------------
   public void addBar( double value, String strLabel, String strLegendText )
   {
      // Fills one slot with a bar between the zero line and the value; the zero line is value 0,
      // not the range low. The label goes beneath the frame, and a legend row is added unless the
      // legend text is "null" in any case. Each call consumes one palette colour and one slot.
      Color c = nextColor();
      chartGraphics.setColor( c );

      // Positive values grow upward from y(0). Zero and negative values take the other branch,
      // where y(value) >= y(0), so the height is never negative and a zero value gives height 0.
      if( value > 0 )
      {
         chartGraphics.fillRect( getBarChartXPos(nCurrentBar), getBarChartYPos(value), getBarChartXPos(nCurrentBar+1) - getBarChartXPos(nCurrentBar), Math.abs( getBarChartYPos(value) - getBarChartYPos(0) ) );
      }
      else
      {
         chartGraphics.fillRect( getBarChartXPos(nCurrentBar), getBarChartYPos(0), getBarChartXPos(nCurrentBar+1) - getBarChartXPos(nCurrentBar), getBarChartYPos(value) - getBarChartYPos(0) );
      }

      // write bar label
      chartGraphics.setColor( fgColor );
      chartGraphics.drawString( strLabel, getBarChartXPos(nCurrentBar), nChartHeight - nBarChartBottomMargin + chartGraphics.getFontMetrics().getHeight() );
      nCurrentBar++;

      if( !strLegendText.equalsIgnoreCase("null") )
      {
         addLegendLine( c, strLegendText );
      }

      repaint();
   }

   //-------------------------------------------
   public void addBar( double value, String strLabel, String strLegendText, String colorString )
   {
      // Works like addBar above, but a hex colour string that parses overrides the palette; a null
      // or malformed string falls back to the next palette colour.
      Color c;

      try
         {
            c = new Color( Integer.parseInt( colorString, 16 ) );
         }
         catch( NumberFormatException e )
         {
            System.out.println( e.toString() );
            c = nextColor();
         }

      chartGraphics.setColor( c );

      if( value > 0 )
      {
         chartGraphics.fillRect( getBarChartXPos(nCurrentBar), getBarChartYPos(value), getBarChartXPos(nCurrentBar+1) - getBarChartXPos(nCurrentBar), Math.abs( getBarChartYPos(value) - getBarChartYPos(0) ) );
      }
      else
      {
         chartGraphics.fillRect( getBarChartXPos(nCurrentBar), getBarChartYPos(0), getBarChartXPos(nCurrentBar+1) - getBarChartXPos(nCurrentBar), getBarChartYPos(value) - getBarChartYPos(0) );
      }

      // write bar label
      chartGraphics.setColor( fgColor );
      chartGraphics.drawString( strLabel, getBarChartXPos(nCurrentBar), nChartHeight - nBarChartBottomMargin + chartGraphics.getFontMetrics().getHeight() );
      nCurrentBar++;

      if( !strLegendText.equalsIgnoreCase("null") )
      {
         addLegendLine( c, strLegendText );
      }

      repaint();
   }


   /**
    * Converts the value to its share of 360 degrees and places the slice right after the previous
    * one. Example: total 200 and value 50 give 90 degrees, so a first slice spans 90 to 180 and
    * the next starts at 180.
    */
   public void addPieSlice( double dTotal, double dValue, String strLegendText )
   {
      Color c = nextColor();
      addPieChartSlice( c, dCurrentAngleEnd, 360.0/dTotal*dValue );
      addLegendLine( c, strLegendText );
      repaint();
   }

   /**
    * Colour comes from the hex string when it parses; otherwise the next palette colour is used,
    * with no message.
    */
   public void addPieSlice( double dTotal, double dValue, String strLegendText, String colorString )
   {
      Color c;
      try
         {
            c = new Color( Integer.parseInt( colorString, 16 ) );
         }
         catch( NumberFormatException e )
         {
            c = nextColor();
         }

      addPieChartSlice( c, dCurrentAngleEnd, 360.0/dTotal*dValue );
      addLegendLine( c, strLegendText );
      repaint();
   }


   /**
    * Draws the arc with rounded angles but stores the unrounded end. Three slices of 33.33 degrees
    * therefore end at 189.99, with no drift from accumulated rounding.
    */
   void addPieChartSlice( Color color, double startAngle, double arcAngle )
   {
      chartGraphics.setColor( color );
      System.out.println( "AddingSlice: color=" + color.toString() + ", startAngle=" + Math.round(startAngle) + ", arcAngle=" + Math.round(arcAngle) );
      chartGraphics.fillArc( 5, 5, nChartWidth - 10, nChartHeight - 10, (int)Math.round( startAngle ), (int)Math.round( arcAngle ) );
      dCurrentAngleEnd = startAngle + arcAngle;
   }

   //-------------------------------------------
   public void clearChart()
   {
      // Discards everything drawn on the chart, including grid lines and range labels, and redraws
      // the empty frame for the current nChartType. The range factors survive, but the grid
      // reappears only if setChartRange is called again.
      chartImage.flush();
      chartGraphics.dispose();
      createChartImage( nChartType );
      repaint();
   }

   //-------------------------------------------
   void createTitleImage()
   {
      // Builds the 25-pixel bottom strip with the title centred, starting from the captionFont and
      // captionFontMetrics left by createCaptionImage. While the title is wider than the applet,
      // the font is replaced with bold Courier at 11, 10, … points until it fits.
      int nTitleDrawX;
      int i = 12;

      nTitleWidth = appletSize().width;
      nTitleHeight = 25;
      titleImage = createImage( nTitleWidth, nTitleHeight );
      titleGraphics = titleImage.getGraphics();
      titleGraphics.setColor( bgColor );
      titleGraphics.fillRect( 0, 0, nTitleWidth, nTitleHeight );
      titleGraphics.setColor( fgColor );
      titleGraphics.setFont( captionFont );

      while( captionFontMetrics.stringWidth( titleString ) > nCaptionWidth )
      {
         i--;
         captionFont = new Font( "Courier", Font.BOLD, i );
         titleGraphics.setFont( captionFont );
         captionFontMetrics = titleGraphics.getFontMetrics( captionFont );
      }

      nTitleDrawX = ( nTitleWidth - captionFontMetrics.stringWidth( titleString ) ) / 2;
      // Baseline sits at font height plus descent, e.g. height 15 and descent 3 put it at y 18
      // inside the 25-pixel strip.
      titleGraphics.drawString( titleString, nTitleDrawX, captionFontMetrics.getHeight() + captionFontMetrics.getDescent() );
   }

   //-------------------------------------------
   void createLegendImage()
   {
      // The legend takes the applet width left beside the chart and the chart's height. Rows start
      // at 1, so the first baseline is one font height down.
      nLegendWidth = appletSize().width - nChartWidth;
      nLegendHeight = nChartHeight;
      nOriginalLegendHeight = nLegendHeight;

      legendImage = createImage( nLegendWidth, nLegendHeight );
      legendGraphics = legendImage.getGraphics();

      legendGraphics.setColor( bgColor );
      legendGraphics.fillRect( 0, 0, nLegendWidth - 1, nLegendHeight - 1 );
      legendGraphics.setColor( fgColor );
      legendFont = new Font( strLegendFontName, nLegendFontStyle, nLegendFontSize );
      legendGraphics.setFont( legendFont );
      legendFontMetrics = legendGraphics.getFontMetrics( legendFont );
      nLegendFontHeight = legendFontMetrics.getHeight();
      nLegendFontDescent = legendFontMetrics.getDescent();
      // Swatch width is the width of six digits in the legend font. addLegendLine uses it for the
      // colour blocks at both ends and as the text's left offset.
      nLegendLeftMargin = legendFontMetrics.stringWidth( "123456" );
      nCurrentLegendLine = 1;
   }

   //-------------------------------------------
   void createCaptionImage()
   {
      // Builds two versions of the 25-pixel top caption: a plain one, and a highlighted one shown
      // while the pointer is over the strip. The bold Courier font starts at 12 points and drops
      // one point at a time until the caption fits the applet width. That font stays in
      // captionFont for createTitleImage.
      int nCaptionDrawX;
      int i = 12;

      nCaptionHeight = 25;
      nCaptionWidth = appletSize().width;

      String s = "ChartMaker Applet " + strVersion + "   Powered by Java4Free!";

      captionImage = createImage( nCaptionWidth, nCaptionHeight );
      captionGraphics = captionImage.getGraphics();
      captionGraphics.setColor( bgColor );
      captionGraphics.fillRect( 0, 0, nCaptionWidth, nCaptionHeight );
      captionGraphics.setColor( fgColor );
      captionFont = new Font( "Courier", Font.BOLD, i );
      captionGraphics.setFont( captionFont );
      captionFontMetrics = captionGraphics.getFontMetrics( captionFont );

      while( captionFontMetrics.stringWidth( s ) > nCaptionWidth )
      {
         i--;
         captionFont = new Font( "Courier", Font.BOLD, i );
         captionGraphics.setFont( captionFont );
         captionFontMetrics = captionGraphics.getFontMetrics( captionFont );
      }

      nCaptionDrawX = ( nCaptionWidth - captionFontMetrics.stringWidth( s ) ) / 2;
      captionGraphics.drawString( s, nCaptionDrawX, captionFontMetrics.getHeight() + captionFontMetrics.getDescent() );

      //second caption image to be shown when mouse is entered
      captionImage2 = createImage( nCaptionWidth, nCaptionHeight );
      // The highlighted copy repeats the caption in the foreground colour, then redraws its
      // trailing words in red and underlines them. Courier is monospaced, so the overlay string's
      // leading spaces place those words exactly over the originals.
      captionGraphics2 = captionImage2.getGraphics();
      captionGraphics2.setFont( captionFont );
      captionGraphics = captionImage.getGraphics();

      captionGraphics.setColor( bgColor );
      captionGraphics2.setColor( bgColor );
      captionGraphics2.fillRect( 0, 0, nCaptionWidth, nCaptionHeight );
      captionGraphics2.setColor( fgColor );
      captionGraphics2.drawString( s, nCaptionDrawX, captionFontMetrics.getHeight() + captionFontMetrics.getDescent() );
      captionGraphics2.setColor( Color.red );
      captionGraphics2.drawString( "                                     Java4Free!", nCaptionDrawX, captionFontMetrics.getHeight() + captionFontMetrics.getDescent() );
      captionGraphics2.drawLine( nCaptionDrawX + captionFontMetrics.stringWidth( "ChartMaker Applet v1.00   Powered by " ), captionFontMetrics.getHeight() + captionFontMetrics.getDescent(),
         nCaptionDrawX + captionFontMetrics.stringWidth( s ), captionFontMetrics.getHeight() + captionFontMetrics.getDescent() );

      // The plain version is shown first; the mouse handlers switch between the two.
      currentCaptionImage = captionImage;
   }

   //-------------------------------------------
   public void clearLegend()
   {
      // Wipes all legend rows and restarts at row 1 with the original height.
      legendImage.flush();
      legendGraphics.dispose();
      createLegendImage();
      repaint();
   }

   //-------------------------------------------
   void checkLegendSize()
   {
      // Called before each new row. If row n's baseline (n × font height) would fall below the
      // image, the legend is copied into an image one row taller. Example: height 200 and font
      // height 13: row 15 (195) fits, and row 16 (208) grows the image to 213.
      if( ( nLegendFontHeight * nCurrentLegendLine ) > nLegendHeight )
      {
         Image legendBuffer = createImage( nLegendWidth, nLegendHeight + nLegendFontHeight );
         Graphics legendBufferGraphics = legendBuffer.getGraphics();

         legendBufferGraphics.setFont( legendGraphics.getFont() );
         legendBufferGraphics.setColor( bgColor );
         legendBufferGraphics.fillRect( 0, 0, nLegendWidth, nLegendHeight + nLegendFontHeight );

         legendBufferGraphics.setColor( legendGraphics.getColor() );
         // The copy goes through a temporary image because legendImage and its Graphics are
         // replaced next; font and colour are carried over to the new Graphics.
         legendBufferGraphics.drawImage( legendImage, 0, 0, null );

         legendImage.flush();
         legendGraphics.dispose();
         nLegendHeight += nLegendFontHeight;
         legendImage = createImage( nLegendWidth, nLegendHeight );
         legendGraphics = legendImage.getGraphics();
         legendGraphics.setFont( legendBufferGraphics.getFont() );
         legendGraphics.setColor( legendBufferGraphics.getColor() );
         legendGraphics.drawImage( legendBuffer, 0, 0, null );

         legendBuffer.flush();
         legendBufferGraphics.dispose();
      }
   }

   //-------------------------------------------
   public void addLegendText( String text )
   {
      // Writes a plain text row at x 0 in the foreground colour, with no swatch. Text equal to
      // "null" in any case is ignored, the same rule addBar applies.
      if( text.equalsIgnoreCase("null") )
      {
         return;
      }

      checkLegendSize();

      legendGraphics.setColor( fgColor );
      legendGraphics.drawString( text, 0, nLegendFontHeight * nCurrentLegendLine );
      nCurrentLegendLine++;

      repaint();
   }

   /**
    * Consumes one palette colour without drawing, so the next automatic pick lands one entry
    * further on.
    */
   public void skipNextColor()
   {
      nextColor();
   }

   /**
    * Works like addLegendText above, with the text colour taken from a hex string; a null or
    * malformed string falls back to the foreground colour.
    */
   public void addLegendText( String text, String colorString )
   {
      Color c;

      if( text.equalsIgnoreCase("null") )
      {
         return;
      }

      checkLegendSize();

      try
         {
            c = new Color( Integer.parseInt( colorString, 16 ) );
         }
         catch( NumberFormatException e )
         {
            c = fgColor;
         }

      legendGraphics.setColor( c );
      legendGraphics.drawString( text, 0, nLegendFontHeight * nCurrentLegendLine );
      nCurrentLegendLine++;

      repaint();
   }

   //---------------------------------------------
   void addLegendLine( Color color, String string )
   {
      // Draws one coloured legend row: swatches at both ends, rules along its top and bottom in
      // the same colour, and the text in the foreground colour after the left swatch. Example:
      // font height 13, descent 3 and row 2 put the band top at 16, the bottom rule at 28 and the
      // baseline at 26.
      checkLegendSize();

      legendGraphics.setColor( color );
      legendGraphics.fillRect( 0, nLegendFontHeight * (nCurrentLegendLine-1) + nLegendFontDescent, nLegendLeftMargin, nLegendFontHeight );
      legendGraphics.fillRect( nLegendWidth - nLegendLeftMargin, nLegendFontHeight * (nCurrentLegendLine-1) + nLegendFontDescent, nLegendLeftMargin, nLegendFontHeight );
      legendGraphics.drawLine( 0, nLegendFontHeight * (nCurrentLegendLine-1) + nLegendFontDescent, nLegendWidth, nLegendFontHeight * (nCurrentLegendLine-1) + nLegendFontDescent );
      legendGraphics.drawLine( 0, nLegendFontHeight * nCurrentLegendLine + nLegendFontDescent -1, nLegendWidth, nLegendFontHeight * nCurrentLegendLine + nLegendFontDescent-1 );
      legendGraphics.setColor( fgColor );
      legendGraphics.drawString( string, nLegendLeftMargin, nLegendFontHeight * nCurrentLegendLine );

      nCurrentLegendLine++;
   }

   //---------------------------------------------
   public void paint( Graphics g )
   {
      // Routes painting through update so both paths share the back-buffered drawing.
      update( g );
   }

   //---------------------------------------------
   public void update( Graphics g )
   {
      // double buffering
      if( backBufferImage == null || backBufferGraphics == null )
      {
         // Sized from the dimensions captured in init and created only once.
         backBufferImage = createImage( appletSize().width, appletSize().height );
         backBufferGraphics = backBufferImage.getGraphics();
      }

         // Layout from the top: caption at y 0, then the chart starting on the caption strip's
         // last pixel row. The legend sits beside the chart, scaled into its original height, and
         // the title sits below the chart.
         backBufferGraphics.drawImage( currentCaptionImage, 0, 0, null );
         backBufferGraphics.drawImage( chartImage, 0, nCaptionHeight-1, null );
         backBufferGraphics.drawImage( legendImage, nChartWidth, nCaptionHeight, nLegendWidth, nOriginalLegendHeight, null );
         backBufferGraphics.drawImage( titleImage, 0, nChartHeight+nCaptionHeight-1, null );

         if( bShowBorder )
         {
            backBufferGraphics.setColor( fgColor );
            backBufferGraphics.drawRect( 0, 0, appletSize().width - 1, appletSize().height - 1 );
         }

         // The finished frame goes to the screen in one drawImage. Because update is overridden,
         // the default background clear before painting does not happen.
         g.drawImage( backBufferImage, 0, 0, appletSize().width, appletSize().height, null );
   }

   //----------------------------------------------
   public boolean mouseEnter( Event evt, int x, int y )
   {
      // AWT 1.0 event callbacks return true to mark the event as handled. Entering over the
      // caption strip shows the highlighted caption and a hand cursor; entering anywhere else
      // shows the plain caption.
      if( y < nCaptionHeight )
      {
         setCursor( new Cursor( Cursor.HAND_CURSOR ) );
         currentCaptionImage = captionImage2;
         showStatus( "Click here to visit the Java4Free! website." );
      }
      else
      {
         setCursor( Cursor.getDefaultCursor() );
         currentCaptionImage = captionImage;
         showStatus( "ChartMaker Applet" );
      }
      repaint();
      return true;
   }

   //----------------------------------------------
   public boolean mouseMove( Event evt, int x, int y )
   {
      // Makes the same switch as mouseEnter but repaints only when the caption image actually
      // changes, so moving within one region causes no redraws.
      Image oldImage = currentCaptionImage;

      if( y < nCaptionHeight )
      {
         setCursor( new Cursor( Cursor.HAND_CURSOR ) );
         currentCaptionImage = captionImage2;
         showStatus( "Click here to visit the Java4Free! website." );
      }
      else
      {
         setCursor( Cursor.getDefaultCursor() );
         currentCaptionImage = captionImage;
         showStatus( "ChartMaker Applet" );
      }

      // if the displayed image changed, repaint()
      if( currentCaptionImage != oldImage )
      {
         repaint();
      }

      return true;
   }

   //----------------------------------------------
   public boolean mouseExit( Event evt, int x, int y )
   {
      // Leaving the applet always restores the plain caption and the default cursor.
      currentCaptionImage = captionImage;
      setCursor( Cursor.getDefaultCursor() );
      showStatus( "ChartMaker Applet" );

      repaint();
      return true;
   }

   //---------------------------------------------
   public boolean mouseUp( Event evt, int x, int y )
   {
      // A button release inside the caption strip opens a fixed page in a new browser window; a
      // malformed address is ignored silently.
      if( y < nCaptionHeight )
      {
         try
            {
               getAppletContext().showDocument( new URL( "http://www.chartsite.example" ), "_blank" );
            }
            catch( MalformedURLException e )
            {
            }
      }
      return true;
   }


   // applet size as captured in init()
   //----------------------------------------------
   Dimension appletSize()
   {
      // Returns the size captured in init, not the current size.
      return( dim );
   }

   /**
    * Descriptive text hosts can show for the applet, built around the version string.
    */
   public String getAppletInfo()
   {
      return( "ChartMaker Applet " + strVersion + " (C) Copyright 2000, by Jane Doe.  www.chartsite.example" );
   }

   //----------------------------------------------
   public String[][] getParameterInfo()
   {
      // One row for each parameter init reads, giving its name, type and a short description for
      // hosts that list applet parameters.
      String[][] strings = 
      {
         {"LegendFontName", "String", "courier, helvetica, or timesroman" },
         {"LegendFontStyle", "String", "bold, italic, plain, or bolditalic" },
         {"LegendFontSize", "int", "point size of legend area text (1-127)" },
         {"ChartFontName", "String", "courier, helvetica, or timesroman" },
         {"ChartFontStyle", "String", "bold, italic, plain, or bolditalic" },
         {"ChartFontSize", "int", "point size of chart area text (1-127)" },
         {"BGColor", "String", "background color, 6-digit hex string(default: 'ffffff' -white)" },
         {"FGColor", "String", "foreground color for text, border, and chart outlines (default: '000000' -black)" },
         {"ShowBorder", "boolean", "1=true, 0=false, whether to show a border around the applet (default: false)" },
         {"ChartType", "String", "pie, bar, or line" },
         {"Title", "String", "text to display across the bottom of the applet" },
         {"ChartLeftMargin", "int", "space (in pixels) to reserve for labels on the left side of the chart (default:50)" },
         {"ChartBottomMargin", "int", "space (in pixels) to reserve for labels at the bottom of the chart (default: 25)" },
         {"FixedChartWidth", "int", "space (in pixels) to set the chart width to" },
         {"HideVerticalLines", "boolean", "1=true, 0=false, whether to hide the vertical lines of a line chart (default: false)" }
      };

      return( strings );
   }


}
