/*
 * Stand-in for NetBeans' MIDP component AbstractInfoScreen, which no registry serves: a Canvas
 * that paints an image and a line of text on a plain white background.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class AbstractInfoScreen extends Canvas {

    private String text;
    private Image image;
    private Font textFont = Font.getDefaultFont();

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    public void setTextFont(Font textFont) {
        this.textFont = textFont;
        repaint();
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        int y = 0;
        if (image != null) {
            g.drawImage(image, getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += image.getHeight();
        }
        if (text != null) {
            g.setColor(0x000000);
            g.setFont(textFont);
            g.drawString(text, getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
