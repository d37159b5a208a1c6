// Stand-in for iManager's eMFrameUtils: a plug-in's localized strings.
package com.novell.emframe.dev;

import java.util.ResourceBundle;

public class eMFrameUtils
{
   // The string for key in the named bundle, in the locale of the context's request; a missing key throws
   public static String getLocalizedString(String bundle, String key, TaskContext context)
   {
      return ResourceBundle.getBundle(bundle, context.getHttpServletRequest().getLocale()).getString(key);
   }
}
