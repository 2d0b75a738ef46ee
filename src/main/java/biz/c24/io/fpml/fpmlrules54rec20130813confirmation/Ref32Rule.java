/*
 * Checks that an element's href attribute points at an element elsewhere in the same document
 * whose id attribute has the same value, reporting a failure otherwise. A single shared rule
 * object named "ref-32" with ERROR severity is created on first use and returned by getInstance.
 * The validate method reads href from the object, climbs to the root, then runs up to 32
 * descendant queries for a fixed list of element names, comparing each result's id to href. It
 * stops querying at the first name that yields a match. With no match it fires a FAILED_RULE_ERROR
 * validation event, and any Throwable is also turned into an event and a false result.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.IOContext;
import biz.c24.io.api.data.IOXPath;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import java.util.List;

import org.apache.log4j.Level;

/**
 * Extends DefaultValidationRule, which supplies the name and severity set in the constructor; the
 * private constructor means getInstance is the only way to obtain the rule.
 */
public class Ref32Rule extends DefaultValidationRule
{
	/**
	 * Shared rule object, null until the first getInstance call creates it and then reused by
	 * every later call.
	 */
	private static ValidationRule instance;

	/**
	 * The name set here is also the prefix of the debug message logged at the start of validate.
	 */
	private Ref32Rule()
	{		
		setName("ref-32");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	/**
	 * The first call builds the rule; later calls return that same object, so all callers share
	 * one instance.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null)
		{
			instance = new Ref32Rule();
		}
		
		return instance;
	}
	
	/**
	 * Returns true when the object has no href or a matching id is found, and false when none is
	 * found or anything throws. theInstance must be a ComplexDataObject; component and parent are
	 * only passed through into the validation events.
	 */
	public boolean validate(Object theInstance,DataComponent component, ComplexDataObject parent, ValidationManager manager) throws ValidationException {
		//evaluate JavaSnippet
		if (manager.getLog().isEnabledFor(Level.DEBUG))
		{
			// The isEnabledFor guard means the message string is built only when DEBUG logging is
			// on.
			manager.getLog().debug(getName() + ": Evaluating java rule");
		}
		
		// The try covers the whole body, so a failed cast, a failed query or any other Throwable
		// ends in the catch block rather than escaping to the caller.
		try {
			
				
// obj starts as the object being validated and is later reassigned to the document root, so the
// original is referred to through theInstance afterwards.
ComplexDataObject obj = (ComplexDataObject) theInstance;
	String href = null;
	boolean hasMatch = false;

		// An object with no href has nothing to resolve, so the rule passes without running any
		// query.
		if(obj.getAttr("href")== null)
		{
			return true;
		}
		else
		{
			// From here on href is never null, so the href != null tests in the loops below
			// always hold. They only guard the equals call.
			href = obj.getAttr("href").toString();
		
			// walk up to the document root
			while(obj.getParent() !=null)
			{
				// The queries start from the root so that a target anywhere in the document is
				// found, not only one inside the referencing object's own subtree.
				obj = obj.getParent();
			}
			// The path //bulletPayment selects every element with exactly that name below the
			// root. The XPath object comes from the manager, and xp is reused for each later
			// query.
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//bulletPayment",true,false));
			// Each list item is an IOContext, and its getInstance result is the matched element,
			// which is then cast to ComplexDataObject.
			List C24DOCollection = xp.getList(obj);
			ComplexDataObject elem = null;
			String Id = null;
			
			// The loop does not stop at the first match. It scans the whole list, and hasMatch only
			// ever goes from false to true.
			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				// Id is cleared on each pass so that an element without an id does not reuse the
				// previous element's value and match by mistake.
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			// The comparison is an exact, case-sensitive String.equals: href "p1" matches id "p1"
			// but not "P1" or "p1 ".
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
		// Each later block runs only while hasMatch is false. The result is the same whatever the
		// order of names, because any single match makes it true; the order only decides how many
		// queries run. For example, a match among capFloor elements skips the remaining 30
		// queries.
		if(!hasMatch)
		{
			xp = manager.getCachedXPath(new XPathStatement("//capFloor",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}	
		if(!hasMatch)
		{
			xp = manager.getCachedXPath(new XPathStatement("//commodityForward",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//commodityOption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// Fifth query, for commoditySwap, reached only when none of the four before it found a match.
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//commoditySwap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//commoditySwaption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//creditDefaultSwap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//dividendSwapTransactionSupplement",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//equityForward",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//equityOption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// Eleventh query, for fra, run with the same steps as the blocks above.
	if(!hasMatch)
	{
		xp = manager.getCachedXPath(new XPathStatement("//fra",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//fxSingleLeg",true,false));
				C24DOCollection = xp.getList(obj);
			
			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//fxSwap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//genericProduct",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//nonSchemaProduct",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// Sixteenth query, for instrumentTradeDetails elements, still resolved against the root.
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//instrumentTradeDetails",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//correlationSwap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//varianceSwap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//fxDigitalOption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//fxOption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// Twenty-first query, for bondOption; fxOption and fxDigitalOption above are separate queries
	// because the path matches exact element names.
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//bondOption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//creditDefaultSwapOption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//varianceOptionTransactionSupplement",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//equitySwapTransactionSupplement",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//returnSwap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//standardProduct",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//strategy",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// //swap matches only elements named exactly swap, so swaption and the other names containing
	// swap each need their own query.
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//swap",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//swaption",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//termDeposit",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
		// Thirty-first query, for varianceSwapTransactionSupplement, distinct from the earlier
		// varianceSwap query.
		if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//varianceSwapTransactionSupplement",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// Last of the 32 queries; //product selects only elements named product, not elements such as
	// standardProduct or genericProduct. If this finds nothing either, the rule fails.
	if(!hasMatch)
	{	xp = manager.getCachedXPath(new XPathStatement("//product",true,false));
			C24DOCollection = xp.getList(obj);

			for(int i=0;i<C24DOCollection.size();i++)
			{
				elem = (ComplexDataObject)((IOContext)C24DOCollection.get(i)).getInstance();
				Id = null;
				if(elem.getAttr("id")!=null)
				{
					Id = elem.getAttr("id").toString();
				}
	
			if(Id!=null&&href!=null&&Id.equals(href))
			{
				hasMatch = true;
			}
			}
	}
	// hasMatch is true if at least one element of any listed type carries an id equal to the href.
	// Duplicate ids do not matter; one match is enough.
	if(hasMatch)
	{
		// A match ends validation successfully without firing any event.
		return true;
	}
	else
	{	manager.fireValidationEvent(new ValidationEvent(theInstance,component, parent, ValidationResultEnum.FAILED_RULE_ERROR, "ref-32 (Mandatory): " + 
   "   ProductReference href attribute must have a corresponding Product with an id attribute with the same value."));
		
		// The event describing the unresolved reference has already been fired on the manager, and
		// false marks the rule as failed.
		return false;
	}
	
}
}
catch(Throwable t) {
			// The Throwable is attached to the event as its cause, and false is returned so the
			// error is reported through the manager rather than thrown.
			manager.fireValidationEvent(new ValidationEvent(theInstance,component, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
	}
}
