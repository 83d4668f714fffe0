package com.lanveza.tools;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *         <p>
 *         The JWizardHeader class represents a typical wizard header from
 *         Microsoft Windows (tm). The wizard header has a fixed
 *         height of 54px.
 *         </p>
 */
public class JWizardHeader extends JComponent 
{
	/**
	 * The header is 54 px tall; the setSize(Dimension) and setBounds(Rectangle) overloads force
	 * the component height back to 54.
	 */
	private static final long serialVersionUID = 1L;

	// Sub components
	private JImage	wizardImage	 	= new JImage();
	private JLabel	wizardLabel1	= new JLabel();
	private JLabel	wizardLabel2	= new JLabel();
	private JGradient wizardGradient = new JGradient();
	private JPanel	wizardPanel  	= new JPanel();
	
	private boolean center = false;
	
	/**
	 * This is the default constructor
	 */
	public JWizardHeader()
	{
		super();
		
		// Initialize components
		
        wizardImage.setLocation(10, 7);

        wizardLabel1.setBounds(new Rectangle(59, 5, 36, 18));
        wizardLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
        wizardLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        wizardLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        wizardLabel1.setText("JWizardHeader");

        wizardLabel2.setBounds(new Rectangle(84, 25, 11, 14));
        wizardLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        wizardLabel2.setText("JWizardText");

        wizardGradient.setLocation(2, 44);

        // With no layout manager, the children keep only the absolute bounds set here and in
        // setWizardLabelBounds.
        wizardPanel.setLayout(null);
        wizardPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
        wizardPanel.add(wizardImage);
        wizardPanel.add(wizardLabel1);
        wizardPanel.add(wizardLabel2);
        wizardPanel.add(wizardGradient);
		
		// Add components to this JComponent
		
        this.setPreferredSize(new java.awt.Dimension(160, 54));
        // Minimum and maximum both pin the height to 54, so a layout can stretch only the width.
        this.setMinimumSize(new java.awt.Dimension(0,54));
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,54));
        // This component has no layout manager, so the panel gets its size only from the setBounds
        // and setSize overrides below.
        this.add(wizardPanel);
		this.validate();
		this.repaint();
	}
	
	/**
	 * The left margin of the labels depends on whether an image is set, so the bounds are
	 * recomputed.
	 */
	public final void setImage ( final java.awt.Image argImage )
    {
    	wizardImage.setImage(argImage);
    	
    	// determine the new label bounds
    	
    	setWizardLabelBounds();
    }
	
	/**
	 * Places both labels from the current width and sets the preferred width to fit them. Example:
	 * width 400, widest label 120, second label present gives 200 - 60 - 25 = 115.
	 */
	private void setWizardLabelBounds ()
	{
    	int init_x 		= 0;
    	int init_y 		= 5;
    	int header1Width = wizardLabel1.getPreferredSize().width;
    	int header2Width = wizardLabel2.getPreferredSize().width;
    	int maxLabelWidth = Math.max(header1Width, header2Width);
    	int offset = 0;
    	
    	// use the dialog width, not the label shape to center the main header
    	
	   	init_x = this.getWidth() / 2 - maxLabelWidth / 2;
	   	// Shift left only when the second label has a nonzero preferred width, since that label is
	   	// drawn 30 px right of the first.
	   	offset = 25;
	   	if ( header2Width == 0 ) 
	   		offset = 0;
	   	init_x -= offset;

    	// determine margins for icon, if any
    	
    	if ( wizardImage.getImage() == null )
    	{
    		// Without an image the labels start at least 5 px in. With one they start at 59, to
    		// clear the image placed at x 10.
    		if ( init_x < 5 ) // set label1_x
    			init_x = 5;
    	}
    	else
    	{
    		if ( init_x < 59 ) // set label1_x
    			init_x = 59;
    	}
        
    	wizardLabel1.setBounds ( init_x, init_y, this.getWidth()-64, 18 );
        wizardLabel2.setBounds ( 
        	   wizardLabel1.getX()+30,
        	   wizardLabel1.getY()+20,
        	   this.getWidth()-89,
        	   14 );

        /// determine new size for component
        
        // horizontal

        int width = init_x + header1Width;
        // The second label starts 30 px right of the first, so it sets the width when it is wider;
        // 35 leaves 5 px spare.
        if ( header2Width > header1Width ) 
        	width = init_x + 35 + header2Width;
        
        // enforce new preferred size
        
        this.setPreferredSize(new java.awt.Dimension(width,this.getPreferredSize().height));
	}
	
	public final void setTextHeader1 ( final String argText )
    {
    	wizardLabel1.setText(argText);
    	setWizardLabelBounds();
    }

	public final void setTextHeader2 ( final String argText )
    {
    	wizardLabel2.setText(argText);
    	setWizardLabelBounds();
    }
	
	public void setBounds ( int x, int y, int w, int h )
	{
			// Superclass first, so that setWizardLabelBounds and the gradient read the new width
			// and height.
			super.setBounds ( x, y, w, h );
	        setWizardLabelBounds();
			// set size of the gradient panel
	        wizardGradient.setBounds ( 2, this.getHeight()-12, w-4, 10 );
	        wizardPanel.setBounds(0,0, w, h); // whole panel
	}
	
	public void setBounds ( Rectangle r )
	{
		int x = (int) r.getX();
		int y = (int) r.getY();
		int w = (int) r.getWidth();
		int h = (int) r.getHeight();
				
		// The component height is forced to 54 here, while the inner panel still takes the
		// requested height.
		super.setBounds(x,y,w,54);
		setWizardLabelBounds();
		   // set size of the gradient panel
        wizardGradient.setBounds ( 2, this.getHeight()-12, w-4, 10 );
        wizardPanel.setBounds(0,0, w, h); // whole panel
	}
	
	public void setSize ( java.awt.Dimension d ) // set height always to 54 pixels
	{
		int w = (int) d.getWidth();
		int h = (int) d.getHeight();
		
		super.setSize(w, 54);
		setWizardLabelBounds();		
			// set size of the gradient panel
        wizardGradient.setBounds ( 2, this.getHeight()-12, w-4, 10 );
	    wizardPanel.setSize ( w, h ); // sets size bounds to w|h
	}
	
	public void setSize ( int w, int h )
	{
		// Unlike the Dimension overload, this keeps the requested height.
		super.setSize(w,h);
		setWizardLabelBounds();
			// set size of the gradient panel
        wizardGradient.setBounds ( 2, this.getHeight()-12, w-4, 10 );
        wizardPanel.setSize(w, h);
	}
	
	/**
	 * The panel covers the whole component, so its color is the background that shows.
	 */
	public void setBackground ( java.awt.Color c )
	{
		wizardPanel.setBackground(c);
	}
	
	public java.awt.Color getBackground ()
	{
		return wizardPanel.getBackground();
	}
	
	
	
}
