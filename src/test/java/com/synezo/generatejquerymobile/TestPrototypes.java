package com.synezo.generatejquerymobile;

import com.synezo.prototyper.api.API;
import com.synezo.prototyper.api.ui.canvas.IScreen;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class TestPrototypes {

	/**
	 * Write a prototype.xml holding the given screens into the folder and load it as the host does.
	 */
	public static List<IScreen> load(File folder, String screens) throws Exception {
		Files.writeString(new File(folder, "prototype.xml").toPath(), "<prototype>" + screens + "</prototype>");
		return API.getPrototypeLoader().loadPrototype(folder.getPath()).getApiScreens();
	}
}
