/*
 * Checks that a schedule reference's href attribute equals the id of some schedule-like element
 * anywhere in the document. validate reads href, climbs to the root, then searches seven element
 * kinds in a fixed order, from feeRateSchedule through floorRateSchedule. Each loop breaks at the
 * first equal id, and each later search runs only if none has matched yet. It returns true on a
 * match or an absent href; otherwise, and on any thrown error, it fires a FAILED_RULE_ERROR event
 * and returns false.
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
 * Logs an error if <tt>ScheduleReference</tt> <tt>href</tt> attribute must have a corresponding <tt>Schedule</tt> with an <tt>id</tt> attribute with the same value.
 */
public class Ref34Rule extends DefaultValidationRule
{
	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static ValidationRule instance;

	/**
	 * Reachable only through getInstance; fixes the reported name "ref-34" and ERROR severity.
	 */
	private Ref34Rule()
	{
		super();
		setName("ref-34");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	/**
	 * Creates the rule on first use and hands back the same object afterwards.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null) {
			instance = new Ref34Rule();
		}
		return instance;
	}

	/**
	 * object is expected to be the referencing ComplexDataObject; component and context are only
	 * passed through into any failure event.
	 */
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
				// No href means no reference to check, so the rule passes.
				return true;
			}
			// href is compared in its string form against each candidate's id string.
			href = obj.getAttr("href").toString();
			
//			find the root node
			while (obj.getParent()!=null){
				// Walking up to the parentless node makes the XPath searches below cover the whole
				// document.
				obj = obj.getParent();
			}
			
//			look through the schedules in order.  First found = valid
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//feeRateSchedule", true, false));
			matches = xp.getList(obj);
			for (int i=0; i<matches.size(); i++){
				final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				String Id = null;
				if (match.getAttr("id")!=null){
					Id = match.getAttr("id").toString();
				}
				if (Id!=null && href!=null){
					if (Id.equals(href)){
						hasMatch = true;
						// The break ends this element kind's scan at the first match; the guard on
						// the next search then skips all remaining kinds.
						break;
					}
				}
			}
			// Example: href "s2" with a spreadSchedule whose id is "s2", and no earlier match,
			// passes through the feeRateSchedule, fixedRate, floatingRateMultiplierSchedule and
			// feeAmountSchedule searches, matches in the spreadSchedule search, and skips the last
			// two.
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//fixedRate", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
							break;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//floatingRateMultiplierSchedule", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
							break;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//feeAmountSchedule", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
							break;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//spreadSchedule", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
							break;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//capRateSchedule", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
							break;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//floorRateSchedule", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
							break;
						}
					}
				}
			}
			
			if (!hasMatch){
				// The event targets the original object, because obj was reassigned to the root
				// above.
				manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-34 (Mandatory):    ScheduleReference href attribute must have a corresponding Schedule with an id attribute with the same value."));
				return false;
			}
			
			// Reached only when one of the searches found an equal id.
			return true;

			
			
		}
		catch (Throwable t)
		{
			// Any throwable, such as a failed cast of object or of a matched node, is turned into
			// a failure event with the throwable attached, and false is returned.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
	}
}
