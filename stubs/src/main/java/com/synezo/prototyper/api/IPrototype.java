// Stand-in for the host prototyping tool's API, which is not rebuilt here: only the members this plug-in calls.
package com.synezo.prototyper.api;

import com.synezo.prototyper.api.ui.canvas.IScreen;

import java.util.List;

public interface IPrototype {

	List<IScreen> getApiScreens();
}
