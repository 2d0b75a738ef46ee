/*
 * Checks that a spread-schedule reference's href attribute equals the id of some spreadSchedule
 * element in the same document. validate returns true when href is absent, climbs from the
 * referencing object to the root, and scans the spreadSchedule elements found by a single
 * descendant XPath search until one has an id equal to href. With no match, or on any thrown
 * error, it fires a FAILED_RULE_ERROR event and returns false.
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
 * Logs an error if <tt>SpreadScheduleReference</tt> <tt>href</tt> attribute must have a corresponding <tt>SpreadSchedule</tt> with an <tt>id</tt> attribute with the same value.
 */
public class Ref35Rule extends DefaultValidationRule
{
	/**
	 * Single shared rule, created on the first getInstance call.
	 */
	private static ValidationRule instance;

	/**
	 * Sets the name "ref-35" and the ERROR severity used in reporting.
	 */
	private Ref35Rule()
	{
		super();
		setName("ref-35");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance()
	{
		if (instance == null) {
			instance = new Ref35Rule();
		}
		return instance;
	}

	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException 
	{
		
		if (manager.getLog().isEnabledFor(Level.DEBUG)) manager.getLog().debug(getName()+": Evaluating java rule");
		
		try
		{
			
			ComplexDataObject obj = (ComplexDataObject) object;
			
			String href = null;
			List matches;
			boolean hasMatch = false;
			
//			is href set?  If not, rule is satisfied.
			if (obj.getAttr("href")==null){
				// With no href there is nothing to resolve, so the rule holds.
				return true;
			}
			href = obj.getAttr("href").toString();
			
//			find the root node
			while (obj.getParent()!=null){
				// Starting from the root, "//spreadSchedule" reaches elements anywhere in the
				// document, not just under the reference.
				obj = obj.getParent();
			}
			
//			look for a spreadSchedule with a matching id.  First found = valid
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//spreadSchedule", true, false));
			matches = xp.getList(obj);
			for (int i=0; i<matches.size(); i++){
				final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				String Id = null;
				if (match.getAttr("id")!=null){
					Id = match.getAttr("id").toString();
				}
				// Candidates without an id are skipped; the comparison is exact, case-sensitive
				// string equality, and the break stops at the first match.
				if (Id!=null && href!=null){
					if (Id.equals(href)){
						hasMatch = true;
						break;
					}
				}
			}
			if (!hasMatch){
				// Reported against the original referencing object, since obj now holds the root.
				manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-35 (Mandatory):    SpreadScheduleReference href attribute must have a corresponding SpreadSchedule with an id attribute with the same value."));
				return false;
			}
			return true;

		}
		catch (Throwable t)
		{
			// Exceptions, including a failed cast when object is not a ComplexDataObject, become a
			// failure event instead of propagating.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
	}
}
