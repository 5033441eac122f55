// Stand-in for the host prototyping tool's API, which is not rebuilt here: only the members this plug-in calls.
// It reads prototype.xml, its own plain format: <prototype> holds <screen name="..."> elements, whose
// child elements form the screen's root ("Screen"); <component>, <label> and <richtext> carry the
// attributes widget and value, and nest.
package com.synezo.prototyper.api;

import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ILabel;
import com.synezo.prototyper.api.ui.component.IRichText;
import com.synezo.prototyper.api.ui.component.IRootComponent;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PrototypeLoader {

	/**
	 * The prototype open in the host: the folder named by the system property prototyper.prototype.
	 * @return the prototype, or null when none is open.
	 */
	public IPrototype loadPrototype() throws Exception {
		String folder = System.getProperty("prototyper.prototype");
		if (folder == null) return null;
		return loadPrototype(folder);
	}

	public IPrototype loadPrototype(String folder) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(folder, "prototype.xml")).getDocumentElement();
		final List<IScreen> screens = new LinkedList<IScreen>();
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals("screen")) {
				final Element screen = (Element) node;
				final IRootComponent screen_root = new Root(screen);
				screens.add(new IScreen() {
					public String getApiName() { return screen.getAttribute("name"); }
					public IRootComponent getApiRoot() { return screen_root; }
				});
			}
		}
		return new IPrototype() {
			public List<IScreen> getApiScreens() { return screens; }
		};
	}

	private static class Component implements ICanvasComponent {
		private String widget_name;
		private String value;
		private List<ICanvasComponent> children = new LinkedList<ICanvasComponent>();

		Component(String widget_name, Element element) {
			this.widget_name = widget_name;
			this.value = element.getAttribute("value");
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (!(node instanceof Element)) continue;
				Element child = (Element) node;
				String widget = child.getAttribute("widget");
				if (child.getNodeName().equals("label")) children.add(new Label(widget, child));
				else if (child.getNodeName().equals("richtext")) children.add(new RichText(widget, child));
				else children.add(new Component(widget, child));
			}
		}

		public String getApiWidgetName() { return widget_name; }
		public List<ICanvasComponent> getApiChildren() { return children; }
		public String getApiValue() { return value; }
	}

	private static class Root extends Component implements IRootComponent {
		Root(Element screen) { super("Screen", screen); }
	}

	private static class Label extends Component implements ILabel {
		Label(String widget_name, Element element) { super(widget_name, element); }
	}

	private static class RichText extends Component implements IRichText {
		RichText(String widget_name, Element element) { super(widget_name, element); }
	}
}
