/*
 * Configures the NDPS LPR gateway for a newly created printer agent as one step of a web task.
 * execute reads the "nextState" request parameter: "initialState" returns true at once,
 * "ConfigureGateway" stores the printer model and then builds the load string, and any other value
 * returns false. populateGatewayLoadString reads the form values, turns the port choice and the
 * MarkNet flag into a printer name, checks each value, and writes the load string to the printer
 * agent held in the session cache. Failures are reported through the GeneralMsg entries in Props,
 * with a false result.
 */
package com.dranotia.novell.imanage.iPrint.plugins;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.service.ndps.Oid;
import com.novell.service.ndps.PrinterAgent;

import java.util.Properties;

import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.servlet.http.HttpServletRequest;

public class GatewayConfigIBM extends Task
{
   public boolean execute( TaskContext context, Properties Props )
   {

   String nextState = null;

      // The request is kept in a field because populateGatewayLoadString reads it from there, so
      // this assignment must happen before that call.
      req = context.getHttpServletRequest();
      nextState = req.getParameter("nextState");

      if (DEBUG) System.out.println("DEBUG : GatewayConfigIBM.execute [ nextState = "+nextState+" ].\n");

      // This sits outside the try block, so a request with no nextState parameter throws
      // NullPointerException out of execute.
      if(nextState.equalsIgnoreCase("initialState"))
      {
         if (DEBUG) System.out.println("DEBUG : GatewayConfigIBM.execute - nextState, just return.\n");
         return true;
      } 

      else if (nextState.equalsIgnoreCase("ConfigureGateway"))
      {
          try 
          {
              // Get the printer model from the request
              printerModel = req.getParameter("CreatePrinterModel");      

              // The parameters we need for the Gateway Load String are
              // in the HttpServletRequest. Populate our various variables
              // and create the Load String.
              return populateGatewayLoadString(context, Props);
          
          }
          catch ( Exception e )
          {
              // The message title is localized, and the body carries only the exception's text.
              Props.put( "GeneralMsg.MsgTitle",
                         eMFrameUtils.getLocalizedString("IBMResources", "Dranotia.iPrint.PA.Create.GatewayConfigurationFailure", context) );
              Props.put( "GeneralMsg.MsgBody", e.toString() );
              Props.put( "GeneralMsg.Mode", "error" );
              return false;
          }

      } // ConfigureGateway

      else return false;

   } // execute()


   private boolean populateGatewayLoadString(TaskContext context, Properties Props)
   {

      // These locals shadow the fields of the same names, so those fields keep their initial
      // values.
      String printerURL               = req.getParameter("CreatePrinterURL");
      String printerServerPort        = req.getParameter("CreatePrinterServerPort");
      String enableNameServerResolution = req.getParameter("CreateEnableNameServerResolution");
      String markNetXLe               = req.getParameter("CreateMarkNetXLe");
      String refreshRate              = req.getParameter("CreateRefreshRate");
      String communityName            = req.getParameter("CreateCommunityName");

      if (DEBUG)
      {
         System.out.println("DEBUG: printerURL        = "+printerURL); 
         System.out.println("DEBUG: printerServerPort = "+printerServerPort); 
         System.out.println("DEBUG: enableNSR         = "+enableNameServerResolution); 
         System.out.println("DEBUG: markNetXLe        = "+markNetXLe); 
         System.out.println("DEBUG: refreshRate       = "+refreshRate); 
         System.out.println("DEBUG: communityName     = "+communityName);
      }

      try
      { 

         // An earlier step must have stored the agent under this key; if it is absent, the later
         // modifyAttrs call throws and the catch below reports the failure.
         PrinterAgent PA = (PrinterAgent) context.getSessionCache().get("NDPS.newPrinterAgent");
         BasicAttributes LdapAttrs = new BasicAttributes();

         // The submitted port value is compared with these localized labels, so it must match the
         // label text for the current locale exactly.
         String internal = eMFrameUtils.getLocalizedString("IBMResources", "Dranotia.iPrint.PA.Create.Internal", context);
         String parallel1 = eMFrameUtils.getLocalizedString("IBMResources", "Dranotia.iPrint.PA.Create.Parallel1", context);
         String parallel2 = eMFrameUtils.getLocalizedString("IBMResources", "Dranotia.iPrint.PA.Create.Parallel2", context);
         String serial = eMFrameUtils.getLocalizedString("IBMResources", "Dranotia.iPrint.PA.Create.Serial", context);

         // "V1" addresses the printer by the supplied address, otherwise by host name
         if( enableNameServerResolution.equals("V1") )
            host_ip_address = "HOSTADDRESS="+printerURL;
         else
            host_ip_address = "HOSTNAME="+printerURL;

         // Translate printerServerPort into the printer name
         if( markNetXLe == null ) 
         {
            // A missing MarkNet parameter selects the OFF table; the ON table shifts each port up,
            // e.g. parallel2 gives IBM1 here but IBM2 below, while internal and unrecognised ports
            // give IBM0 in both.
            markNetXLe = "OFF";
             
            if (printerServerPort.equals(internal))
                   printerName = "IBM0";
            else if (printerServerPort.equals(parallel1))
                   printerName = "IBM0";
            else if (printerServerPort.equals(parallel2))
                   printerName = "IBM1";
            else if (printerServerPort.equals(serial)) 
                   printerName = "IBM2";
            else 
                   printerName = "IBM0"; 
         }
         else 
         {
            markNetXLe = "ON";
      	 
        	 if (printerServerPort.equals(internal))
                  printerName = "IBM0";
            else if (printerServerPort.equals(parallel1))
                  printerName = "IBM1";
            else if (printerServerPort.equals(parallel2))
                  printerName = "IBM2";
            else if (printerServerPort.equals(serial)) 
                  printerName = "IBM9";
            else
                  printerName = "IBM0";
         }

         // A missing community parameter makes this call throw, and the catch below then reports
         // the failure.
         if (communityName.equals(""))
            communityName="public"; // if no community name was given use the default "public"

         // Each value must stay a single option of the space separated load string
         checkLoadStringValue(printerURL);
         // An invalid value throws IllegalArgumentException, which the catch below turns into an
         // error message.
         checkLoadStringValue(refreshRate);
         checkLoadStringValue(communityName);

         String loadString = "NDPSGW LPR "+
                              host_ip_address+" "+
                              "SPOLL="+refreshRate+" "+
                              "GETCOMMUNITYSTRING="+communityName+" "+
                              "PRINTERNAME="+printerName;

         if (DEBUG) System.out.println("LOAD STRING: "+loadString);

         LdapAttrs.put(Oid.NDPS_ATT_PDS_EXEC_AND_PARAMS.getString(), loadString);
         // REPLACE_ATTRIBUTE overwrites any load string the agent already has, rather than adding
         // a second value.
         PA.modifyAttrs(DirContext.REPLACE_ATTRIBUTE, LdapAttrs);

         // The task completes only after the attribute write succeeds.
         taskCompleteFlag = true;
         return(true);

      }

      catch( Exception e )
      {
          // If we get this far, we've failed somehow ...
          Props.put( "GeneralMsg.MsgTitle",
                     eMFrameUtils.getLocalizedString("IBMResources", "Dranotia.iPrint.PA.Create.GatewayConfigurationFailure", context)+" "+printerURL+" "+printerServerPort+" "+enableNameServerResolution+" "+markNetXLe+" "+refreshRate+" "+communityName );
          // The title above also lists every raw form value, so the user can see which input was
          // used.
          Props.put( "GeneralMsg.MsgBody", e.toString() );
          Props.put( "GeneralMsg.Mode", "error" );
          return false;
      }
   
   }

   /**
    * A null or empty value passes; any whitespace, Unicode space separator or control character
    * fails, because it could split or break an option in the load string.
    */
   private static void checkLoadStringValue(String value)
   {
      if (value == null) return;
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         if (Character.isWhitespace(c) || Character.isSpaceChar(c) || Character.isISOControl(c))
            throw new IllegalArgumentException("Invalid character in gateway load string value");
      }
   }

   /**
    * Of these fields, only printerModel, host_ip_address and printerName are assigned in this
    * class.
    */
   private String printerURL               = "";
   private String printerServerPort        = "";
   private String enableNameServerResolution = "";
   private String markNetXLe               = "OFF";
   private String printerModel             = "";
   private String refreshRate              = "";
   private String communityName            = "";
   private String host_ip_address          = "";
   private String printerName              = "";  // Dranotia printer name for the load string

   private HttpServletRequest req          = null;

   /**
    * Left false, every diagnostic print in this class is skipped.
    */
   private boolean DEBUG                   = false;

}
