// The start: does iManager's part for one request of the Create Printer wizard, given as name=value arguments.
import com.dranotia.novell.imanage.iPrint.plugins.GatewayConfigIBM;
import com.novell.emframe.dev.TaskContext;
import com.novell.service.ndps.PrinterAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.mock.web.MockHttpServletRequest;

public class GatewayConfigExample
{
   public static void main(String[] args)
   {
      MockHttpServletRequest request = new MockHttpServletRequest();
      for (String arg : args)
      {
         // Splits at the first '=' only, so "a=b=c" gives name "a" and value "b=c"; an argument
         // with no '=' makes pair[1] throw ArrayIndexOutOfBoundsException.
         String[] pair = arg.split("=", 2);
         // addParameter appends, so a name given twice holds two values.
         request.addParameter(pair[0], pair[1]);
      }
      PrinterAgent agent = new PrinterAgent();
      Map<String, Object> sessionCache = new HashMap<>();
      // The test passes the agent under this same key and reads the task's writes back from it.
      sessionCache.put("NDPS.newPrinterAgent", agent);
      Properties props = new Properties();

      System.out.println(new GatewayConfigIBM().execute(new TaskContext(request, sessionCache), props));
      System.out.println(agent.getAttributes());
      System.out.println(props);
   }
}
