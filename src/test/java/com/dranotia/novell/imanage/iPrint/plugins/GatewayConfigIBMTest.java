package com.dranotia.novell.imanage.iPrint.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.emframe.dev.TaskContext;
import com.novell.service.ndps.PrinterAgent;

import java.util.Collections;
import java.util.Properties;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class GatewayConfigIBMTest
{
   private final PrinterAgent agent = new PrinterAgent();
   private final Properties props = new Properties();

   // Runs the task as iManager does, for a request of name=value parameters
   private boolean execute(String... params)
   {
      MockHttpServletRequest request = new MockHttpServletRequest();
      for (String param : params)
      {
         String[] pair = param.split("=", 2);
         request.setParameter(pair[0], pair[1]);
      }
      return new GatewayConfigIBM().execute(
         new TaskContext(request, Collections.<String, Object>singletonMap("NDPS.newPrinterAgent", agent)), props);
   }

   @Test
   public void initialStateReturnsTrueAndUnknownStateFalse()
   {
      assertTrue(execute("nextState=initialState"));
      assertEquals(0, agent.getAttributes().size());
      assertFalse(execute("nextState=SomethingElse"));
   }
}
