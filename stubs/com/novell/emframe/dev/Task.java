// Stand-in for iManager's eMFrame Task: the base of a plug-in task that iManager calls.
package com.novell.emframe.dev;

import java.util.Properties;

public abstract class Task
{
   protected boolean taskCompleteFlag = false;

   public abstract boolean execute(TaskContext context, Properties Props);
}
