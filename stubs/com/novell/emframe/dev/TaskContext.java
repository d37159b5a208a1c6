// Stand-in for iManager's eMFrame TaskContext: one request and the session cache.
package com.novell.emframe.dev;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class TaskContext
{
   private final HttpServletRequest request;
   private final Map<String, Object> sessionCache;

   public TaskContext(HttpServletRequest request, Map<String, Object> sessionCache)
   {
      this.request = request;
      this.sessionCache = sessionCache;
   }

   public HttpServletRequest getHttpServletRequest()
   {
      return request;
   }

   public Map<String, Object> getSessionCache()
   {
      return sessionCache;
   }
}
