// Stand-in for an NDPS Printer Agent: its attributes, kept in memory.
package com.novell.service.ndps;

import java.util.Enumeration;

import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class PrinterAgent
{
   private final Attributes attributes = new BasicAttributes();

   // Only DirContext.REPLACE_ATTRIBUTE: each attribute given replaces the agent's own of that name
   public void modifyAttrs(int modOp, Attributes attrs) throws OperationNotSupportedException
   {
      if (modOp != DirContext.REPLACE_ATTRIBUTE)
         throw new OperationNotSupportedException("modOp " + modOp);
      for (Enumeration<String> ids = attrs.getIDs(); ids.hasMoreElements();)
         attributes.put(attrs.get(ids.nextElement()));
   }

   public Attributes getAttributes()
   {
      return attributes;
   }
}
