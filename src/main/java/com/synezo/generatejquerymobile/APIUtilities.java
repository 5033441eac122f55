package com.synezo.generatejquerymobile;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IRootComponent;

import java.util.LinkedList;
import java.util.List;

public class APIUtilities {
	
	/**
	 * Find all components matching (by name) the provided components starting from the given component.
	 * It does a depth-first search.
	 * @param component_names the list of component names to search for.
	 * @param parent the parent component.
	 * @return the list of matching components.
	 */
	public static List<ICanvasComponent> findComponents(List<String> component_names, ICanvasComponent parent) {
		List<ICanvasComponent> result = new LinkedList<ICanvasComponent>();
		findComponents(component_names, parent, result);
		return result;
	}

	private static void findComponents(List<String> component_names, ICanvasComponent parent, List<ICanvasComponent> result) {
		// Matching is exact membership in the name list. A matching component is still searched,
		// so nested matches are collected too, each parent before its children.
		if (component_names.contains(parent.getApiWidgetName())) result.add(parent);
		List<ICanvasComponent> children = parent.getApiChildren();
		for (ICanvasComponent child_component : children) {
			findComponents(component_names, child_component, result);
		}
	}

	/**
	 * Find first component (by name) starting from the given component.
	 * It does a depth-first search.
	 * @param component_name the component name to search for.
	 * @param parent the parent component.
	 * @return the matching component or null.
	 */
	public static ICanvasComponent findFirstOccurrenceComponent(String component_name, ICanvasComponent parent) {
		// The starting component is returned only if it is not a root component, so a root whose
		// name matches never counts. The first hit in depth-first order wins.
		if (!(parent instanceof IRootComponent) &&
			parent.getApiWidgetName().equals(component_name))
			return parent;
		
		List<ICanvasComponent> children = parent.getApiChildren();
		ICanvasComponent component;
		for (ICanvasComponent child_component : children) {
			component = findFirstOccurrenceComponent(component_name, child_component);
			if (component != null) return component;
		}
		// Reached when nothing in this subtree matches.
		return null;
	}	
}
