/*
 * Loads an image to be drawn with its bottom-left corner at x, y. It reads the named file if that
 * file is readable, otherwise it looks up the name's last path part as a classpath resource at the
 * root, then scales the result.
 */
package renderables;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class RenderableImg extends Renderable
{

	public Image img;
	public int x;
	public int y;



	public RenderableImg(final String imageName)
	{
		this(imageName, 0, 0);
	}


	public RenderableImg(final String imageName, final int x, final int y)
	{
		this(imageName, x, y, -1, -1);
	}


	public RenderableImg(final String imageName, final int x, final int y, final int width, final int height)
	{
		super(Renderable.RENDERABLE_IMG);

		this.readImage(imageName, width, height);

		this.x = x;
		this.y = y;
	}




	private void readImage(final String imageName, final int width, final int height)
	{
		try
		{
			File f = new File(imageName);

			if(f.canRead())
			{
				this.img = ImageIO.read(f);
			}
			else
			{
				// With no separator lastIndexOf gives -1, so the whole name is used; with a slash
				// separator, "images/a.png" becomes "/a.png".
				int i = imageName.lastIndexOf(File.separatorChar);

				String s = imageName.substring(i+1, imageName.length());

				URL imageURL = RenderableImg.class.getResource(new StringBuilder().append('/').append(s).toString());

				if(imageURL != null)
				{
					this.img = ImageIO.read(imageURL);
				}
			}

			if(this.img != null)
			{
				// getScaledInstance treats a negative size as keeping the aspect ratio, so the
				// default -1, -1 keeps the original size.
				this.img = this.img.getScaledInstance(width, height, Image.SCALE_DEFAULT);
			}
		}
		catch(IOException ex)
		{
			// On a read error img stays null, and GraphicsPanel then skips drawing it.
			ex.printStackTrace();
		}
	}
}
