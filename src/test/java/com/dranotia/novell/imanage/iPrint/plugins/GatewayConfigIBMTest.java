/*
 * Runs GatewayConfigIBM.execute on a mock request that starts from fixed ConfigureGateway
 * defaults, then checks the boolean result, the load string the task stores on the stub
 * PrinterAgent under NDPS_ATT_PDS_EXEC_AND_PARAMS, or the message keys it puts in props. JUnit 4
 * builds a new instance for each test method, so each test starts with an empty agent and props.
 * Calls within one test share them, and each write replaces the attribute of the same name.
 */
package com.dranotia.novell.imanage.iPrint.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.emframe.dev.TaskContext;
import com.novell.service.ndps.Oid;
import com.novell.service.ndps.PrinterAgent;

import java.util.Collections;
import java.util.Properties;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class GatewayConfigIBMTest
{
   private final PrinterAgent agent = new PrinterAgent();
   private final Properties props = new Properties();

   // Runs the task as iManager does, for a ConfigureGateway request changed by name=value parameters
   private boolean execute(String... params)
   {
      MockHttpServletRequest request = new MockHttpServletRequest();
      // Every call starts from these defaults; setParameter in the loop below replaces a default
      // rather than adding a second value.
      request.setParameter("nextState", "ConfigureGateway");
      request.setParameter("CreatePrinterURL", "printer1.example.com");
      request.setParameter("CreatePrinterServerPort", "Parallel 2");
      request.setParameter("CreateEnableNameServerResolution", "V1");
      request.setParameter("CreateRefreshRate", "60");
      // An empty community name yields GETCOMMUNITYSTRING=public, as the expected string in
      // configureGatewayWritesLoadString shows.
      request.setParameter("CreateCommunityName", "");
      for (String param : params)
      {
         String[] pair = param.split("=", 2);
         request.setParameter(pair[0], pair[1]);
      }
      // singletonMap is immutable, so a put by the task into this session cache would throw
      // UnsupportedOperationException.
      return new GatewayConfigIBM().execute(
         new TaskContext(request, Collections.<String, Object>singletonMap("NDPS.newPrinterAgent", agent)), props);
   }

   private String loadString(String... params) throws Exception
   {
      assertTrue(execute(params));
      // Attribute.get() declares NamingException, hence throws Exception; only the attribute's
      // first value is read.
      return (String) agent.getAttributes().get(Oid.NDPS_ATT_PDS_EXEC_AND_PARAMS.getString()).get();
   }

   @Test
   public void initialStateReturnsTrueAndUnknownStateFalse()
   {
      assertTrue(execute("nextState=initialState"));
      assertEquals(0, agent.getAttributes().size());
      assertFalse(execute("nextState=SomethingElse"));
   }

   @Test
   public void configureGatewayWritesLoadString() throws Exception
   {
      // Parallel 2 with MarkNetXLe on gives IBM2, V1 gives HOSTADDRESS, refresh rate 60 gives
      // SPOLL=60, and the empty community gives public.
      assertEquals("NDPSGW LPR HOSTADDRESS=printer1.example.com SPOLL=60 GETCOMMUNITYSTRING=public PRINTERNAME=IBM2",
         loadString("CreateMarkNetXLe=on"));
   }

   @Test
   public void hostAndCommunityRules() throws Exception
   {
      assertTrue(loadString("CreateEnableNameServerResolution=V2").contains(" HOSTNAME=printer1.example.com "));
      assertTrue(loadString("CreateCommunityName=private").contains(" GETCOMMUNITYSTRING=private "));
   }

   @Test
   public void printerNameFromPortWithAndWithoutMarkNetXLe() throws Exception
   {
      // Each row is the port value, the name without MarkNetXLe, and the name with it; Serial, for
      // example, gives IBM2 or IBM9.
      String[][] ports = { { "Internal", "IBM0", "IBM0" }, { "Parallel 1", "IBM0", "IBM1" },
         { "Parallel 2", "IBM1", "IBM2" }, { "Serial", "IBM2", "IBM9" }, { "Other", "IBM0", "IBM0" } };
      for (String[] port : ports)
      {
         assertTrue(loadString("CreatePrinterServerPort=" + port[0]).endsWith(" PRINTERNAME=" + port[1]));
         assertTrue(loadString("CreatePrinterServerPort=" + port[0], "CreateMarkNetXLe=on").endsWith(" PRINTERNAME=" + port[2]));
      }
   }

   @Test
   public void valueWithSpaceFailsWithMessageAndWritesNothing()
   {
      // A space in one value fails the whole request before any attribute reaches the agent.
      assertFalse(execute("CreateCommunityName=my community"));
      assertEquals(0, agent.getAttributes().size());
      assertTrue(props.getProperty("GeneralMsg.MsgTitle").startsWith("Gateway configuration failed "));
      assertTrue(props.getProperty("GeneralMsg.MsgBody").contains("Invalid character"));
      assertEquals("error", props.getProperty("GeneralMsg.Mode"));
   }
}
