/*
 * Maps an assignment's type id to the Task subclass that runs it and returns a new instance of
 * that class. Several type ids share one class: both checkpoint events go to TaskCheckPoint, all
 * three group events go to TaskCreateCG and all three cache events go to TaskConfigProxy. Hot
 * publish and node configuration are recognized but throw, as does any id not listed.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

/**
 * Factory to generate assignment objects on demand. This takes the assignment
 * typeId and creates the object that services it
 *
 */
public class TaskFactory 
{
	/**
	 * Each call builds a fresh task. A constructor's exception, such as TaskCreateCG rejecting a
	 * type, passes straight to the caller.
	 */
	public static Task create( Assignment a ) throws Exception
	{
		int type = a.getAssignmentTypeId();
		
		switch( type ) {
			case IConstantsExternal.CCMEVENT_PUBLISH:
				return new TaskPublish( a );
			case IConstantsExternal.CCMEVENT_REPLICATE:
				return new TaskReplicate( a );
			case IConstantsExternal.CCMEVENT_SYNCHRONIZE:
				return new TaskSynchronize( a );
			case IConstantsExternal.CCMEVENT_ROLLBACK:

				return new TaskRollback( a );
				
			case IConstantsExternal.CCMEVENT_RESTORE:
				return new TaskRestore( a );
			case IConstantsExternal.CCMEVENT_ABORT:
			    return new TaskAbort( a );
			    
			// Create and delete share one class, which must tell them apart from the assignment
			// itself.
			case IConstantsExternal.CCMEVENT_CREATE_CPOINT :
			case IConstantsExternal.CCMEVENT_DELETE_CPOINT :
				return new TaskCheckPoint( a );
				
			case IConstantsExternal.CCMEVENT_REMOVE :
				return new TaskDeleteJob( a );

			// Listed so these known types give a distinct "UNIMPLEMENTED" message instead of
			// "UNKNOWN".
			case IConstantsExternal.CCMEVENT_PUBLISH_HOT :
			case IConstantsExternal.CCMEVENT_NODECONFIG :
				throw new Exception( "Assignment type UNIMPLEMENTED" );
			
			// TaskCreateCG reads the same type id again to pick action 3 or 5.
			case IConstantsExternal.CCMEVENT_SET_GROUP:
			case IConstantsExternal.CCMEVENT_MODIFY_GROUP:
			case IConstantsExternal.CCMEVENT_DELETE_GROUP:
				return new TaskCreateCG( a );

			case IConstantsExternal.CCMEVENT_CACHE_ADD :
			case IConstantsExternal.CCMEVENT_CACHE_DELETE :				 
			case IConstantsExternal.CCMEVENT_CACHE_MODIFY :				 
                return new TaskConfigProxy( a );
                
			case IConstantsExternal.CCMEVENT_RECONFIG_PROXY:				 
                return new TaskRecreateProxy( a );

			case IConstantsExternal.CCMEVENT_CONFIGCACHE:
                return new TaskConfigCache( a );
                
            case IConstantsExternal.CCMEVENT_REPUSH:
                return new TaskRepush( a );

            case IConstantsExternal.CCMEVENT_PREFETCH:
                return new TaskPrefetch( a );
                
            case IConstantsExternal.CCMEVENT_UPGRADE:
                return new TaskUpdate( a );
                
			// Any type id not matched above ends here, so no task is created for it.
			default:
				throw new Exception( "Assignment type UNKNOWN" );
		}
	}
}
