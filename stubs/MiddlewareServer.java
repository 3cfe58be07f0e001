// Does the middleware server's part: creates the service, invokes it and prints the Params of its Result.
import com.konylabs.middleware.dataobject.Param;
import com.konylabs.middleware.dataobject.Result;
import com.wellato.services.MohesrJavaService;

import java.util.HashMap;

public class MiddlewareServer {

	public static void main(String[] args) throws Exception {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("clientLastModifiedTime", args.length > 1 ? args[1] : "");
		Result result = (Result) new MohesrJavaService().invoke(args[0], new Object[] { null, paramMap });
		for (Param param : result.getParams()) {
			System.out.println(param.getName() + "=" + param.getValue());
		}
	}
}
