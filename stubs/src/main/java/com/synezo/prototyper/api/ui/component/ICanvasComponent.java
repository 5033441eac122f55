// Stand-in for the host prototyping tool's API, which is not rebuilt here: only the members this plug-in calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface ICanvasComponent {

	String getApiWidgetName();

	List<ICanvasComponent> getApiChildren();
}
