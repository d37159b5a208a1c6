// Stand-in for NDPS's Oid: the names of Printer Agent attributes.
package com.novell.service.ndps;

public class Oid
{
   public static final Oid NDPS_ATT_PDS_EXEC_AND_PARAMS = new Oid("NDPS_ATT_PDS_EXEC_AND_PARAMS");

   private final String name;

   private Oid(String name)
   {
      this.name = name;
   }

   public String getString()
   {
      return name;
   }
}
