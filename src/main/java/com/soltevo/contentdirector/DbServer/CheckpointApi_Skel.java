/*
 * Server-side dispatcher that turns an incoming remote call on a CheckpointApi object into a local
 * method call and sends the return value back. The dispatch method first works out which of twelve
 * operations is wanted, either from a per-method hash or from an operation number checked against
 * the interface hash. It then reads that operation's arguments from the call's input stream,
 * releases the input, invokes the matching CheckpointApi method and writes the result to the
 * result stream. The operations table and the case numbers share one ordering, so index i in the
 * table describes case i.
 */
package com.soltevo.contentdirector.DbServer;

public final class CheckpointApi_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Signatures are listed in the same order as the switch cases below; inserting or reordering
     * an entry without renumbering the cases would make getOperations describe the wrong methods.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status checkIfDelete(int)"),
        new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint)"),
        new java.rmi.server.Operation("int createDeleteJob(int, int)"),
        new java.rmi.server.Operation("int delete(int)"),
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint get(int)"),
        new java.rmi.server.Operation("java.util.Vector getAll()"),
        new java.rmi.server.Operation("java.util.Vector getAll(int)"),
        new java.rmi.server.Operation("java.util.Vector getAllForJob(int)"),
        new java.rmi.server.Operation("java.util.Vector getRestoreJobs(int)"),
        new java.rmi.server.Operation("int markDeleted(int)"),
        new java.rmi.server.Operation("int restore(int, int, int)"),
        new java.rmi.server.Operation("int updateFilename(int, java.lang.String)")
    };
    
    /**
     * Checked only on the numbered-operation path, where a mismatch means the caller expects a
     * different set of operations.
     */
    private static final long interfaceHash = 3859284847364545357L;
    
    
    /**
     * Any exception thrown by the CheckpointApi method itself is not caught here and passes
     * straight out of dispatch; only stream failures are wrapped as UnmarshalException or
     * MarshalException.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.lang.Exception
    {
	// Both branches below either assign the case index or throw, so it is always set before the
	// switch.
	int var;
	// A negative opnum means the caller identifies the method by a per-method hash instead of by
	// position; each constant is compared in turn, and an unknown hash ends the call with
	// UnmarshalException.
	if (opnum < 0) {
	    if (hash == -8634940138748255147L)
		// checkIfDelete(int) //
		var = 0;
	    else if (hash == 90109742028631848L)
		// create(com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint) //
		var = 1;
	    else if (hash == 4409529212273299853L)
		// createDeleteJob(int, int) //
		var = 2;
	    else if (hash == -3948655452284703358L)
		// delete(int) //
		var = 3;
	    else if (hash == 2061901526618614827L)
		// get(int) //
		var = 4;
	    else if (hash == 899699787927145132L)
		// getAll() //
		var = 5;
	    else if (hash == -2624379170414940254L)
		// getAll(int) //
		var = 6;
	    else if (hash == 3727926395779254583L)
		// getAllForJob(int) //
		var = 7;
	    else if (hash == -4248942393450708622L)
		// getRestoreJobs(int) //
		var = 8;
	    else if (hash == 486005603301448274L)
		// markDeleted(int) //
		var = 9;
	    else if (hash == -6612749118711781757L)
		// restore(int, int, int) //
		var = 10;
	    else if (hash == -1917423507350237262L)
		// updateFilename(int, java.lang.String) //
		var = 11;
	    else
		throw new java.rmi.UnmarshalException("invalid method hash");
	} else {
	    // With a non-negative opnum the number is used directly as the case index, but only after
	    // the interface hash matches, since positions mean nothing across different interfaces.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	    // An opnum beyond 11 gets through this step and is rejected by the switch default.
	    var = opnum;
	}
        
	// The cast fails with ClassCastException if the exported object does not implement
	// CheckpointApi.
	CheckpointApi server = (CheckpointApi) obj;
	switch (var) {
	  case 0: { // checkIfDelete(int) //
	      java.io.ObjectInput in;
	      int id;
	      
	      // Arguments must be read in the same order and in the same primitive or object form in
	      // which the caller wrote them; here that is a single int.
	      try {
		  in = theCall.getInputStream();
		  id = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  // Runs whether or not the read succeeded, so the input stream is always released before
		  // the server method runs or the error propagates.
		  theCall.releaseInputStream();
	      }
	      
	      com.soltevo.contentdirector.Objects.FrontEnd.Status vsResult =
		  server.checkIfDelete(id);
	      try {
		  // Passing true asks for a stream that marks a normal return; a null Status is written as
		  // a null reference.
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeObject(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 1: { // create(com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint) //
	      java.io.ObjectInput in;
	      com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint cp;
	      
	      try {
		  in = theCall.getInputStream();
		  // readObject can also fail with ClassNotFoundException when the Checkpoint class cannot
		  // be loaded, and that is wrapped the same way as an I/O failure.
		  cp = (com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint) in.readObject();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      catch (java.lang.ClassNotFoundException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      int vsResult =
		  server.create(cp);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  // The int result is written as a raw primitive rather than as a boxed object.
		  out.writeInt(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 2: { // createDeleteJob(int, int) //
	      // Only ints are read here, so the plainer DataInput view of the stream is enough.
	      java.io.DataInput in;
	      int cpid;
	      int vsid;
	      
	      try {
		  in = theCall.getInputStream();
		  // cpid is read before vsid; swapping these reads would swap the two ids passed to
		  // createDeleteJob.
		  cpid = in.readInt();
		  vsid = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      int vsResult =
		  server.createDeleteJob(cpid, vsid);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeInt(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 3: { // delete(int) //
	      java.io.ObjectInput in;
	      int cpid;
	      
	      try {
		  in = theCall.getInputStream();
		  cpid = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      int vsResult =
		  server.delete(cpid);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeInt(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 4: { // get(int) //
	      java.io.ObjectInput in;
	      int ddpId;
	      
	      try {
		  in = theCall.getInputStream();
		  ddpId = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint vsResult =
		  server.get(ddpId);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeObject(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 5: { // getAll() //
	      // getAll takes no arguments, so the input stream is released straight away without
	      // reading.
	      theCall.releaseInputStream();
	      java.util.Vector vsResult =
		  server.getAll();
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  // The Vector and everything it holds are serialized; any element that cannot be
		  // serialized causes an IOException, which is reported as MarshalException.
		  out.writeObject(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 6: { // getAll(int) //
	      java.io.ObjectInput in;
	      int vsId;
	      
	      try {
		  in = theCall.getInputStream();
		  vsId = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      java.util.Vector vsResult =
		  server.getAll(vsId);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeObject(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 7: { // getAllForJob(int) //
	      java.io.ObjectInput in;
	      int jobid;
	      
	      try {
		  in = theCall.getInputStream();
		  jobid = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      java.util.Vector vsResult =
		  server.getAllForJob(jobid);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeObject(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 8: { // getRestoreJobs(int) //
	      java.io.ObjectInput in;
	      int cpId;
	      
	      try {
		  in = theCall.getInputStream();
		  cpId = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      java.util.Vector vsResult =
		  server.getRestoreJobs(cpId);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeObject(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 9: { // markDeleted(int) //
	      java.io.ObjectInput in;
	      int cpid;
	      
	      try {
		  in = theCall.getInputStream();
		  cpid = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      int vsResult =
		  server.markDeleted(cpid);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeInt(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 10: { // restore(int, int, int) //
	      java.io.DataInput in;
	      int cpid;
	      int dpid;
	      int jobid;
	      
	      try {
		  in = theCall.getInputStream();
		  // The three ints are read in fixed order, cpid, dpid and then jobid, which matches
		  // restore's parameter order.
		  cpid = in.readInt();
		  dpid = in.readInt();
		  jobid = in.readInt();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      int vsResult =
		  server.restore(cpid, dpid, jobid);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeInt(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  case 11: { // updateFilename(int, java.lang.String) //
	      java.io.ObjectInput in;
	      int cpId;
	      java.lang.String filename;
	      
	      try {
		  in = theCall.getInputStream();
		  cpId = in.readInt();
		  // A null filename arrives as null and is passed on unchanged; an object of another type
		  // fails the cast with ClassCastException rather than UnmarshalException.
		  filename = (java.lang.String) in.readObject();
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      catch (java.lang.ClassNotFoundException exc) {
		  throw new java.rmi.UnmarshalException("error unmarshalling arguments", exc);
	      }
	      finally {
		  theCall.releaseInputStream();
	      }
	      
	      int vsResult =
		  server.updateFilename(cpId, filename);
	      try {
		  java.io.ObjectOutput out = theCall.getResultStream(true);
		  out.writeInt(vsResult);
	      }
	      catch (java.io.IOException exc) {
		  throw new java.rmi.MarshalException("error marshalling return", exc);
	      }
	      break;
	  }
	  
	  default:
	    // Reached only on the numbered path when opnum names no known operation, for example opnum
	    // 12.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy of the array so callers cannot replace entries in the shared static table,
	// though the Operation objects themselves are shared.
	return operations.clone();
    }
}
