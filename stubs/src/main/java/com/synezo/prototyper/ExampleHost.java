// Example host: a stand-in for the prototyping tool, which is not rebuilt here. It does what the host
// does when its "Generate jQuery Mobile" menu command is chosen, and no more.
package com.synezo.prototyper;

import com.synezo.generatejquerymobile.handlers.JQueryMobileHandler;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;

public class ExampleHost {

	/** The command id that plugin.xml declares. */
	public static final String COMMAND_ID = "com.synezo.generatejquerymobile.commands.generate";

	public static void main(String[] args) throws Exception {
		// The host's window: the handler's DirectoryDialog takes the active shell as its parent.
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Prototyper");
		shell.open();
		shell.forceActive();
		while (display.getActiveShell() != shell) {
			if (!display.readAndDispatch()) display.sleep();
		}

		// The handler only checks that a workbench window is there.
		Object window = Proxy.newProxyInstance(IWorkbenchWindow.class.getClassLoader(),
				new Class[] { IWorkbenchWindow.class }, (proxy, method, arguments) -> null);
		EvaluationContext context = new EvaluationContext(null, new Object());
		context.addVariable(ISources.ACTIVE_WORKBENCH_WINDOW_NAME, window);
		new JQueryMobileHandler().execute(new ExecutionEvent(new CommandManager().getCommand(COMMAND_ID),
				Collections.EMPTY_MAP, null, context));

		display.dispose();
		System.exit(0);
	}
}
