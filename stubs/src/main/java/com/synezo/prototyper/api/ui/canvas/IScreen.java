// Stand-in for the host prototyping tool's API, which is not rebuilt here: only the members this plug-in calls.
package com.synezo.prototyper.api.ui.canvas;

import com.synezo.prototyper.api.ui.component.IRootComponent;

public interface IScreen {

	String getApiName();

	IRootComponent getApiRoot();
}
