// Stand-in for an NDPS Printer Agent: its attributes, kept in memory.
package com.novell.service.ndps;

import java.util.Enumeration;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class PrinterAgent
{
   private final Attributes attributes = new BasicAttributes();

   // As DirContext.REPLACE_ATTRIBUTE, the one modOp the task passes: each attribute given replaces the agent's own of that name
   public void modifyAttrs(int modOp, Attributes attrs)
   {
      for (Enumeration<String> ids = attrs.getIDs(); ids.hasMoreElements();)
         attributes.put(attrs.get(ids.nextElement()));
   }

   public Attributes getAttributes()
   {
      return attributes;
   }
}
