/*
 * Checks how RenderableImg loads: a missing path leaves img null and paints nothing, a file
 * outside the class path loads by its path, and a bare name loads from the class path. Pixels are
 * then checked inside each image and at a point drawn last.
 */
package renderables;

import static melsaBex.ShownPanels.paint;
import static melsaBex.ShownPanels.rgbAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jalteTix.JalteTix;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import melsaBex.ShownPanels;

import org.junit.After;
import org.junit.Test;

public class RenderableImgTest {
	@After
	public void closeFrames() {
		ShownPanels.disposeAll();
	}

	@Test
	public void imagesLoadFromPathOrClassPathAndMissingOnePaintsNothing() throws Exception {
		RenderableImg missing = new RenderableImg("no/such.png", 50, 50);
		// The test shares the package, so it reads img directly.
		assertNull(missing.img);

		JalteTix jt = new JalteTix(100, 100);
		jt.draw(missing);
		// A file that is not on the class path.
		File file = File.createTempFile("fromFile", ".png");
		file.deleteOnExit();
		// The source path is relative to the working directory, so the test runs from the project
		// root.
		Files.copy(Paths.get("src/test/resources/tiny.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		jt.draw(new RenderableImg(file.getPath(), 10, 10));
		// No "tiny.png" sits in the working directory, so this one loads only as a class-path
		// resource.
		RenderableImg byName = new RenderableImg("tiny.png", 30, 10);
		byName.setLayer(1);
		jt.draw(byName);
		RenderablePoint after = new RenderablePoint(70, 70);
		after.setProperties(Color.BLUE, 4f);
		after.setLayer(2);
		jt.draw(after);
		jt.update();
		jt.show();

		BufferedImage img = paint(ShownPanels.find().get(0));
		// A 4 by 4 red image with its bottom-left corner at (x, y).
		assertEquals(0xFF0000, rgbAt(img, 11, 11));
		assertEquals(0xFF0000, rgbAt(img, 33, 13));
		assertEquals(0xFFFFFF, rgbAt(img, 51, 51));
		// The blue point on layer 2 still paints, so the missing image did not stop later items.
		assertEquals(0x0000FF, rgbAt(img, 70, 70));
	}
}
