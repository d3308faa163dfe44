/*
 * Builds SOAP 1.1 requests that carry five string properties for a named method and posts them to
 * the addresses from ServiceUrl.getServiceUrls. getServices walks all addresses starting from a
 * random one and returns the first response, or null. getService adds up to three retries of that
 * walk. getService1, diguiservice and getServices1 instead consume a list of address indices in an
 * order picked by Application.getrandomintone0; they share the static getcommitdata, which ends as
 * the response or "error".
 */
package com.example.race.util;

import com.example.race.app.Application;
import com.example.race.model.ServiceUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 连接WebService的工具类
 */
 public class WebServiceUtils {
	// WebService服务地址
	private static final String WebServiceUrl = "http://203.0.113.10:1204/Design_Time_Addresses/ServicesClientExam/Service1/?wsdl";
	
	// 表单提交回调 方法命名空间
	private static final String WebServiceNamespace = "http://www.race-service.example";
	
	private static final String interfaces = "/IServiceInterface/";
	
	/**
	 * Holds the outcome of the latest diguiservice run until getService1 returns it.
	 */
	private static String getcommitdata="";
	
	
	// 调用WebService方法
		/**
		 * 适用于?wsdl形式的服务
		 * @param methodName		:webservice	调用方法名
		 * @param pageXml			:xml---string 字符串
		 * @param whereXml			:xml---string  字符串
		 * @param pageType			:为 1 点第一次进入应用，获取第一次的数据 为 2该数据是个 xml 格式化 传入后台后进行判断
		 * @param funtionType  		:查询PageType 为1 时，所有 FunctionType 的最新添加的数据搜索PageType 为2 时，依据 PageXml 参数格式点击 all 或 最新的 显示所有数据
		 * @param dataType  		:1、发送xml-string 字符串  2 回传 json  3 回传xml
		 * @return	         		:服务器端回传信息，全部地址失败时为null
		 */
		public static String getServices(String methodName,String pageXml,String whereXml,String pageType,String funtionType,String dataType) 
		{				
			SoapObject soap=new SoapObject(WebServiceNamespace,methodName);
			////// 添加属性值
			soap.addProperty("pageXml", pageXml);
			soap.addProperty("whereXml", whereXml);
			soap.addProperty("pageType", pageType);
			soap.addProperty("funtionType", funtionType);
			soap.addProperty("dataType", dataType);
			////// 序列化请求数据
			MarshalBase64 base64 = new MarshalBase64();
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = soap;
			envelope.encodingStyle = "UTF-8";
			// With dotNet set, ksoap2 serializes the parameters in the form a .NET service
			// expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(soap);

			// 注册用于序列化部分soap类型
			base64.register(envelope);

			ArrayList<ServiceUrl> urls = ServiceUrl.getServiceUrls();
			// Create random index to start downloading the dictionary.
			Random indexRan = new Random(System.nanoTime());
			// Moves a randomly chosen address to the front of the list returned by getServiceUrls:
			// with addresses A, B, C and index 2, the order tried becomes C, A, B. An empty list
			// makes nextInt throw IllegalArgumentException.
			int index = indexRan.nextInt(urls.size());
			ServiceUrl startUrl = urls.get(index);
			urls.remove(index);
			urls.add(0, startUrl);
			
			for (int i = 0; i < urls.size(); i++) 
			{
				ServiceUrl url = urls.get(i);
				HttpTransportSE ht =new	HttpTransportSE(url.getIp());

				try 
				{

					// 调用服务
					ht.call(WebServiceNamespace + interfaces + methodName, envelope);

					// 获取返回结果
					String strResult = envelope.getResponse().toString();
					// A null response makes toString throw; that exception and any transport error
					// are swallowed, and the next address is tried.
					if (strResult != null) {
						return strResult;
					}
				} catch (Exception e) {
				}
			}
			// Reached only when every address has failed.
			return null;
		}
			
	
		
		
		
		public static String getService(String methodName,String pageXml,String whereXml,String pageType,String funtionType,String dataType) 
		{	
			String commitdata=getServices(methodName,pageXml,whereXml,pageType,funtionType,dataType);
			// The first attempt is followed by at most three more. A 3000 ms sleep follows each
			// failed retry, including the third, so the worst case is four full address walks plus
			// nine seconds of waiting.
			if (commitdata==null)
			{
				loop: for (int i = 0; i < 3; i++) 
				{
					try
					{
						commitdata=getServices(methodName,pageXml,whereXml,pageType,funtionType,dataType);
						if (commitdata!=null) 
						{
							break loop;
						} 
						// An interrupt ends the retries and restores the interrupt flag.
						Thread.sleep(3000);						
					} catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
						break loop;
					}
				}
			}
			return commitdata;
		}
		
	
	/**
	 * The result comes back through the static getcommitdata field; the method is synchronized, so
	 * concurrent calls take turns with it.
	 */
	public static synchronized String getService1(String methodName,String pageXml,String whereXml,String pageType,String funtionType,String dataType,List<Integer> nums) 
	{
		
		// nums is modified in place, since each attempt removes one index, so callers pass a list
		// they do not need afterwards.
		diguiservice(methodName, pageXml, whereXml, pageType, funtionType, dataType,nums);
		
		
		return getcommitdata;
	}
	
	// 随机选取地址调用，失败则换下一个，全部失败时为"error"
	private static void diguiservice(String methodName,String pageXml,String whereXml,String pageType,String funtionType,String dataType,List<Integer>nums)
	{
		// With nums [0, 1] and chosen position 0, address 0 is tried and [1] remains; if address 1
		// also returns null or empty, the list is empty and the result becomes "error".
		int randomurl=Application.getrandomintone0(nums.size());
		getcommitdata =getServices1(methodName, pageXml, whereXml, pageType, funtionType, dataType,nums.get(randomurl));
		
		nums.remove(randomurl);
		
		if (getcommitdata==null||getcommitdata.equals(""))
		{
			if (nums.size()==0)
			{
				getcommitdata="error";						
			}else {
				// The recursion re-enters the synchronized getService1; intrinsic locks are
				// reentrant, so the thread does not block itself. Depth grows by one per failed
				// address.
				getService1(methodName, pageXml, whereXml, pageType, funtionType, dataType,nums);
			}
		}		
	}
	
	private static String getServices1(String methodName,String pageXml,String whereXml,String pageType,String funtionType,String dataType,int urlindex) 
	{				
		SoapObject soap=new SoapObject(WebServiceNamespace,methodName);
		////// 添加属性值
		soap.addProperty("pageXml", pageXml);
		soap.addProperty("whereXml", whereXml);
		soap.addProperty("pageType", pageType);
		soap.addProperty("funtionType", funtionType);
		soap.addProperty("dataType", dataType);
		////// 序列化请求数据
		MarshalBase64 base64 = new MarshalBase64();
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = soap;
		envelope.encodingStyle = "UTF-8";
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soap);

		// 注册用于序列化部分soap类型
		base64.register(envelope);

		try 
		{
			
			// urlindex indexes the address list directly; an out-of-range index throws inside the
			// try and yields null.
			String address=ServiceUrl.getServiceUrls().get(urlindex).getIp();
			HttpTransportSE ht =new	HttpTransportSE(address);
			// 调用服务
			ht.call(WebServiceNamespace + interfaces + methodName, envelope);

			// 获取返回结果
			if (envelope.getResponse()!=null) 
			{
				return envelope.getResponse().toString();
			}
			
		} catch (Exception e) {
		}
	// A null response or any exception yields null, which diguiservice treats as a failed address.
	return null;
			}
}
